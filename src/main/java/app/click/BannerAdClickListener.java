/*
 * Handles banner ad events for the feed screen and acts only on clicks. Each click reports itself
 * to the server in the background and raises a click counter kept on the activity. From the second
 * click on, the banner and its container are torn down. All other ad callbacks do nothing.
 */
package app.click;

import app.component.ServerRequest;
import app.listeners2.LoggingHttpCallback;
import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.view.View;
import android.widget.LinearLayout;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;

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
        OkHttpClient profile = new OkHttpClient();
        MultipartBody.Builder GroupName = new MultipartBody.Builder();
        GroupName.setType(MultipartBody.FORM);
        // The form carries the current user id and an empty server_repeat field, and
        // ServerRequest.setUrl builds the endpoint from the activity's serverUrl and the ads_open
        // path.
        GroupName.addFormDataPart("user_id", Feed_Posts_List_Activity.getUserId(activity));
        GroupName.addFormDataPart("server_repeat" , "");
        MultipartBody GroupRequestBody = GroupName.build();
        Request.Builder GroupWeb = new Request.Builder();
        ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "users/ads_open.php", GroupWeb);
        GroupWeb.method("POST", GroupRequestBody);
        Request Group = GroupWeb.build();
        Call d = profile.newCall(Group);
        // enqueue runs the POST asynchronously, so the click handler never waits on the network;
        // only LoggingHttpCallback sees the response.
        d.enqueue(new LoggingHttpCallback());
        // The pre-increment runs before the finishing check, so the counter grows on every click.
        // The first click takes it from 0 to 1 and hides nothing; the second makes it 2 and
        // removes the banner.
        if (++activity.counter >= 2 && !activity.isFinishing()) {
            if (activity.bannerAd != null) {
                LinearLayout layout = (LinearLayout) activity.findViewById(R.id.feedBannerLayout);
                // The ad view is destroyed, hidden and emptied, and the surrounding
                // feedBannerLayout is set to GONE as well, so it takes no layout space.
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
