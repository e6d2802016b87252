package app.click;

import app.callbacks.AdsOpenCallback;
import app.component.ServerRequest;
import app.connection.HttpCall;
import app.http.FormBody;
import app.http.FormBody.FormBodyBuilder;
import app.http.HttpClient;
import app.http.HttpRequest;
import app.http.HttpRequest.HttpRequestBuilder;

import android.view.View;
import android.widget.LinearLayout;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;

/**
 * Banner ad listener that reports each click to the server and removes the banner once clicks
 * reach two.
 */
public final class BannerAdClickListener implements BannerAdEventListener {
    public final Feed_Posts_List_Activity activity;

    public BannerAdClickListener(Feed_Posts_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError) {
    }

    @Override
    public final void onAdClicked() {
        HttpClient profile = new HttpClient();
        FormBodyBuilder GroupName = new FormBodyBuilder();
        GroupName.setType(FormBody.FORM);
        GroupName.addPart("user_id", Feed_Posts_List_Activity.getUserId(activity));
        GroupName.addPart("server_repeat" , "");
        FormBody GroupRequestBody = GroupName.build();
        HttpRequestBuilder GroupWeb = new HttpRequestBuilder();
        // Request URL is serverUrl joined with the ads_open endpoint path.
        ServerRequest.setRequestUrl(new StringBuilder(), activity.serverUrl, "users/ads_open.php", GroupWeb);
        GroupWeb.method("POST", GroupRequestBody);
        HttpRequest Group = GroupWeb.build();
        HttpCall d = new HttpCall(profile, Group);
        d.enqueue(new AdsOpenCallback());
        // counter is incremented on every click, even when the activity is finishing; the banner
        // is removed from the second click onward.
        if (++activity.counter >= 2 && !activity.isFinishing()) {
            if (activity.bannerAd != null) {
                // The banner is destroyed before its views are hidden and cleared, and the holder
                // layout is hidden too so no empty space remains.
                LinearLayout layout = (LinearLayout) activity.findViewById(R.id.feedBannerLayout);
                activity.bannerAd.destroy();
                activity.bannerAd.setVisibility(View.GONE);
                activity.bannerAd.setEnabled(false);
                activity.bannerAd.removeAllViews();
                layout.setVisibility(View.GONE);
                layout.setEnabled(false);
                layout.removeAllViews();
            }
        }
    }

    @Override
    public void onLeftApplication() {
    }

    @Override
    public void onReturnedToApplication() {
    }

    @Override
    public void onImpression(ImpressionData impressionData) {

    }
}
