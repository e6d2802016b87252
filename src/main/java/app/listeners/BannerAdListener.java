package app.listeners;

import app.component.ServerRequest;
import callbacks.RequestCallback;
import connection.HttpCall;
import http.FormBody;
import http.HttpClient;
import http.HttpRequest;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import tat.example.ildar.seer.Main_Activity;

/**
 * Banner events: a click is reported to the server, and a load error with code 3 clears adLoaded.
 */
public final class BannerAdListener implements BannerAdEventListener {
    public final Main_Activity activity;

    public BannerAdListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
        HttpClient client = new HttpClient();
        FormBody.FormBodyBuilder formBuilder = new FormBody.FormBodyBuilder();
        formBuilder.type(FormBody.TYPE);
        int sessionId = Main_Activity.sessionId;
        Main_Activity activity = this.activity;
        formBuilder.add("user_id", activity.getUserId());
        formBuilder.add("server_repeat", "");
        FormBody body = formBuilder.build();
        HttpRequest.HttpRequestBuilder requestBuilder = new HttpRequest.HttpRequestBuilder();
        ServerRequest.appendUrl(new StringBuilder(), activity.serverUrl, "users/ads_open.php", requestBuilder);
        requestBuilder.method("POST", body);
        HttpRequest request = requestBuilder.build();
        // Fire-and-forget; RequestCallback handles the reply.
        new HttpCall(client, request).enqueue(new RequestCallback());
        // The banner is shown again only on exactly the second click, not on later clicks.
        if (++activity.adClicks == 2) {
            Main_Activity.showBanner(activity);
        }
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError error) {
        // Only error code 3 clears the loaded flag; other errors leave it set.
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
