/*
 * Reports each banner ad click to the server with a fire-and-forget multipart POST. Once the
 * activity's click counter reaches two, it destroys and hides the banner and its container. The
 * listener holds only the message-list activity, and that activity owns the user token, server
 * URL, banner view and counter, so the count lasts as long as the activity does. Every other ad
 * event is accepted and ignored.
 */
package app.listeners3;

import app.component.ServerRequest;

import android.view.View;
import android.widget.LinearLayout;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.ArrayList;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import app.listeners2.LoggingHttpCallback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class BannerAdClickListener implements BannerAdEventListener {
    /**
     * Source of the token, server URL, banner view and click counter that onAdClicked reads and
     * updates.
     */
    public final Group_Messages_List_Activity activity;

    public BannerAdClickListener(Group_Messages_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
        // A new client is made per click; enqueue runs the call asynchronously, so this method
        // returns before any reply arrives.
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.setType(MultipartBody.FORM);

        ArrayList<Group_Messages_List_Activity.GroupMessageItem> messageItems = Group_Messages_List_Activity.messageItems;

        Group_Messages_List_Activity listActivity = this.activity;
        builder.addFormDataPart("user_id", listActivity.getUserToken());
        // server_repeat is sent as a form field with an empty value.
        builder.addFormDataPart("server_repeat", "");

        MultipartBody body = builder.build();

        Request.Builder requestBuilder = new Request.Builder();
        // ServerRequest.setUrl receives the activity's server URL, the relative script path and
        // the request builder to set the endpoint on.
        ServerRequest.setUrl(new StringBuilder(), listActivity.serverUrl, "users/ads_open.php", requestBuilder);
        requestBuilder.method("POST", body);
        Request request = requestBuilder.build();

        // LoggingHttpCallback receives the outcome; nothing here waits for or reads the response.
        client.newCall(request).enqueue(new LoggingHttpCallback());

        // From the second click on, the banner is destroyed and hidden
        if (++listActivity.unusedCountB >= 2 && !listActivity.isFinishing() && listActivity.bannerView != null) {
            // The container is looked up on each qualifying click rather than cached, so
            // banner_layout must exist in the activity's current layout.
            LinearLayout layout = listActivity.findViewById(R.id.banner_layout);

            // destroy runs first, then the banner and its container are hidden, disabled and
            // emptied so nothing of the ad stays visible or clickable.
            listActivity.bannerView.destroy();
            listActivity.bannerView.setVisibility(View.GONE);
            listActivity.bannerView.setEnabled(false);
            listActivity.bannerView.removeAllViews();
            layout.setVisibility(View.GONE);
            layout.setEnabled(false);
            layout.removeAllViews();
        }
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError error) {
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onImpression(ImpressionData data) {
    }

    @Override
    public final void onLeftApplication() {
    }

    @Override
    public final void onReturnedToApplication() {
    }
}
