/*
 * Requests a shortened share link for a piece of content from a remote service. requestShortUrl
 * stores the caller's activity, progress bar, user id and extra value in the instance fields. It
 * then builds a referrer string chosen by the content type and posts it, with the other details,
 * as a multipart form. It returns at once while OkHttp runs the call on its own thread. The reply
 * goes to ShortUrlCallback, which reaches back to this instance through the ClientHolder it is
 * given; showMessage is the shared way to show a message from a background thread.
 */
package app.share;

import ui.ToastRunnable;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.app.Activity;
import android.widget.ProgressBar;

import java.util.Locale;

public final class ShareManager {
    /**
     * These fields hold only the values from the latest requestShortUrl call, so a second call
     * made before the first reply arrives overwrites them.
     */
    public Activity activity;
    public ProgressBar progressBar;
    public String userId;
    public String extra;

    public ShareManager() {
    }

    /**
     * The int argument is ignored; this builds the same empty manager as the no-argument
     * constructor.
     */
    public ShareManager(int i) {
    }

    /**
     * A new holder is made for every request, so each call gets its own OkHttpClient; as an inner
     * class it carries a reference to the ShareManager that created it.
     */
    public final class ClientHolder {
        public final OkHttpClient client = new OkHttpClient();

        // the ShareManager this holder belongs to
        ShareManager getShareManager() {
            return ShareManager.this;
        }
    }

    public final void requestShortUrl(Activity activity, ProgressBar progressBar, String userId, String contentId, String contentType, String contentText, String contentLat, String contentLon, String extra) {
        String referrer;
        this.activity = activity;
        this.userId = userId;
        this.progressBar = progressBar;
        this.extra = extra;
        // contentType must be non-null, since equals is called on it. Writing %26 instead of &
        // keeps the nested values inside the single referrer parameter: type "500" with contentId
        // "42" gives "&referrer=utm_source=share_group%26contentid=42". Any type other than 500,
        // 600 or 700 is treated as a marker and also sends the latitude and longitude.
        if (contentType.equals("500")) {
            referrer = "&referrer=utm_source=share_group%26contentid=" + contentId;
        } else if (contentType.equals("600")) {
            referrer = "&referrer=utm_source=share_feed_message%26contentid=" + contentId;
        } else if (contentType.equals("700")) {
            referrer = "&referrer=utm_source=share_app";
        } else {
            StringBuilder builder = new StringBuilder("&referrer=utm_source=share_marker%26contentid=");
            builder.append(contentId);
            builder.append("%26contentlat=");
            builder.append(contentLat);
            builder.append("%26contentlon=");
            builder.append(contentLon);
            referrer = builder.toString();
        }
        ClientHolder clientHolder = new ClientHolder();
        MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
        formBodyBuilder.setType(MultipartBody.FORM);
        formBodyBuilder.addFormDataPart("user_id", this.userId);
        formBodyBuilder.addFormDataPart("url_long", referrer);
        formBodyBuilder.addFormDataPart("device_type", "1");
        formBodyBuilder.addFormDataPart("content_id", contentId);
        formBodyBuilder.addFormDataPart("content_type", contentType);
        formBodyBuilder.addFormDataPart("content_text", contentText);
        // If the default locale has no two-letter language code, the three-letter ISO code is
        // tried instead.
        String language = Locale.getDefault().getLanguage();
        if (language.equals("")) {
            language = Locale.getDefault().getISO3Language();
        }
        formBodyBuilder.addFormDataPart("lang", language);
        MultipartBody formBody = formBodyBuilder.build();
        Request.Builder httpRequestBuilder = new Request.Builder();
        httpRequestBuilder.url("https://api.example/app/v2/other/gen_short_url.php");
        httpRequestBuilder.method("POST", formBody);
        Request request = httpRequestBuilder.build();
        OkHttpClient client = clientHolder.client;
        // enqueue returns immediately, and the reply is handled on OkHttp's worker thread rather
        // than the caller's.
        client.newCall(request).enqueue(new ShortUrlCallback(clientHolder, activity, progressBar));
    }

    /**
     * Hands the text to a ToastRunnable with mode 1 on a new thread, so callers on any thread can
     * use it.
     */
    public static void showMessage(ShareManager shareManager, Activity activity, String str) {
        new Thread(new ToastRunnable(shareManager, activity, str, 1)).start();
    }
}
