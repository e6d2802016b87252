package app.listeners;

import app.component.ServerRequest;
import app.device.DeviceInfo;
import app.http.FormBody;
import app.http.HttpClient;
import app.http.HttpRequest;
import app.map.CircleFactory;
import app.network.ApiClient;
import app.tasks.TaskCompleteListener;

import com.google.android.gms.tasks.Task;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import tat.example.ildar.seer.EmptyCallback;
import tat.example.ildar.seer.Main_Activity;

public final class UserTokenCompleteListener implements CircleFactory.ResultCallback, TaskCompleteListener {
    public final Main_Activity activity;

    /**
     * Keeps the activity that stores the token and owns the request client.
     */
    public UserTokenCompleteListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        int static_brute_nums = Main_Activity.bruteNums;
        // A task that fails leaves pushToken and tokenReceived unchanged, so a later attempt can
        // retry.
        if (task.l()) {
            activity.pushToken = (String) task.h();
            // An empty token is stored but not sent and does not set tokenReceived.
            if (!activity.pushToken.equals("")) {
                // Токен получен
                activity.tokenReceived = true;
                // Отправляем токен на сервер
                Main_Activity.TokenRequest request = activity.new TokenRequest();
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.setType(FormBody.FORM);
                formBuilder.addField("user_id", activity.getUserId());
                formBuilder.addField("user_token", activity.pushToken);
                String language = Locale.getDefault().getLanguage();
                // If the default locale has an empty language code, the ISO3 form is sent instead.
                formBuilder.addField("lang", language.equals("") ? Locale.getDefault().getISO3Language() : language);
                formBuilder.addField("platform", activity.getResources().getString(2131886146));
                formBuilder.addField("os_version", DeviceInfo.osVersion());
                formBuilder.addField("app_name", activity.getResources().getString(2131886145));
                formBuilder.addField("app_version", activity.getResources().getString(2131886147));
                formBuilder.addField("app_build", activity.getResources().getString(2131886143));
                formBuilder.addField("belong_server", activity.belongServer);
                // Offset in hours as a double, including current DST: 10800000 ms / 3.6E06 gives
                // "3.0"; half-hour zones give e.g. "5.5".
                formBuilder.addField("time_zone", String.valueOf(TimeZone.getDefault().getOffset(new Date().getTime()) / 3.6E06));
                // Sent empty on this path.
                formBuilder.addField("server_repeat", "");
                FormBody body = formBuilder.build();
                HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
                ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "users/user_token.php", requestBuilder);
                requestBuilder.method("POST", body);
                HttpRequest httpRequest = requestBuilder.build();
                HttpClient client = request.client;
                // The reply is ignored; EmptyCallback does nothing with the result.
                ApiClient.newCall(client, client, httpRequest).enqueue(new EmptyCallback());
            }
        }
    }
}
