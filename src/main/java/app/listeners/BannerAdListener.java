/*
 * Banner ad event listener tied to one Main_Activity. A click reports the user to the server's
 * ads_open endpoint without waiting for the reply and counts clicks on the activity. A load
 * failure with code 3 clears the activity's adLoaded flag. The other events need no work here.
 */
package app.listeners;

import app.component.ServerRequest;
import app.listeners2.LoggingHttpCallback;
import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import tat.example.ildar.seer.Main_Activity;

public final class BannerAdListener implements BannerAdEventListener {
    public final Main_Activity activity;

    public BannerAdListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
        // Each click builds a fresh OkHttpClient and a multipart form POST carrying the user token
        // and an empty server_repeat field.
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        int sessionId = Main_Activity.sessionId;
        Main_Activity activity = this.activity;
        formBuilder.addFormDataPart("user_id", activity.getUserToken());
        formBuilder.addFormDataPart("server_repeat", "");
        MultipartBody body = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "users/ads_open.php", requestBuilder);
        requestBuilder.method("POST", body);
        Request request = requestBuilder.build();
        // Fire-and-forget; the reply is not read.
        client.newCall(request).enqueue(new LoggingHttpCallback());
        // The pre-increment makes showBanner run only when the count reaches exactly 2. With
        // counts 1, 2, 3 it fires once, on the second click, unless adClicks is reset elsewhere.
        if (++activity.adClicks == 2) {
            Main_Activity.showBanner(activity);
        }
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError error) {
        // Only error code 3 clears adLoaded. Every other error code leaves the flag as it was.
        if (error.getCode() == 3) {
            activity.adLoaded = false;
        }
    }

    @Override
    public final void onAdLoaded() {
        System.currentTimeMillis();
        int sessionId = Main_Activity.sessionId;
        Main_Activity activity = this.activity;
        activity.getClass();
        activity.getClass();
    }

    /**
     * Impression, leave-application and return events need no handling.
     */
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
