/*
 * Serves two map-screen callbacks. When the push-token Task succeeds with a non-empty token, it
 * sets tokenReceived and posts a registration form to users/user_token.php with device, app and
 * locale details, handing the reply to EmptyCallback. A failed or empty result leaves
 * tokenReceived false, so LocationConfirmListener asks again. Marker taps are passed on to the
 * activity.
 */
package app.listeners;

import app.component.ServerRequest;
import app.share.ShareUtils;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Task;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import tat.example.ildar.seer.EmptyCallback;
import tat.example.ildar.seer.Main_Activity;
import com.google.android.gms.tasks.OnCompleteListener;

public final class UserTokenCompleteListener implements GoogleMap.OnMarkerClickListener, OnCompleteListener {
    public final Main_Activity activity;

    public UserTokenCompleteListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        int static_brute_nums = Main_Activity.bruteNums;
        if (task.isSuccessful()) {
            activity.pushToken = (String) task.getResult();
            // pushToken is stored even when it is empty; only a non-empty value counts as
            // received.
            if (!activity.pushToken.equals("")) {
                // Токен получен
                activity.tokenReceived = true;
                // Отправляем токен на сервер
                Main_Activity.TokenRequest request = activity.new TokenRequest();
                MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                formBuilder.setType(MultipartBody.FORM);
                formBuilder.addFormDataPart("user_id", activity.getUserToken());
                formBuilder.addFormDataPart("user_token", activity.pushToken);
                String language = Locale.getDefault().getLanguage();
                formBuilder.addFormDataPart("lang", language.equals("") ? Locale.getDefault().getISO3Language() : language);
                formBuilder.addFormDataPart("platform", activity.getResources().getString(2131886146));
                formBuilder.addFormDataPart("os_version", ShareUtils.getOsVersion());
                formBuilder.addFormDataPart("app_name", activity.getResources().getString(2131886145));
                formBuilder.addFormDataPart("app_version", activity.getResources().getString(2131886147));
                formBuilder.addFormDataPart("app_build", activity.getResources().getString(2131886143));
                formBuilder.addFormDataPart("belong_server", activity.belongServer);
                // The offset in milliseconds for the current instant, including daylight saving,
                // is divided by 3,600,000 to give hours as a double. For example, 10,800,000 ms
                // gives "3.0" and 19,800,000 ms gives "5.5".
                formBuilder.addFormDataPart("time_zone", String.valueOf(TimeZone.getDefault().getOffset(new Date().getTime()) / 3.6E06));
                formBuilder.addFormDataPart("server_repeat", "");
                MultipartBody body = formBuilder.build();
                Request.Builder requestBuilder = new Request.Builder();
                ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "users/user_token.php", requestBuilder);
                requestBuilder.method("POST", body);
                Request httpRequest = requestBuilder.build();
                OkHttpClient client = request.client;
                // The call is asynchronous, and nothing here waits for or checks its outcome.
                // tokenReceived is already true before the request goes out.
                client.newCall(httpRequest).enqueue(new EmptyCallback());
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // As the map's marker-click listener it hands the tapped marker to the map screen.
        return activity.onMarkerClick(marker);
    }
}
