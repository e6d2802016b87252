/*
 * Handles the confirmation dialog for deleting the selected city message. Button index 0 confirms,
 * and any other index returns without doing anything. When the target server name contains the
 * activity's base URL, only the local MessageDeleter runs. Otherwise a multipart POST with the
 * user token, selected message id and VIP status goes to that server's delete_message.php, and the
 * local deletion runs right after without waiting for the response.
 */
package app.listeners2;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.component.ServerRequest;
import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;

public final class DeleteMessageClickListener implements DialogInterface.OnClickListener {
    public final City_Messages_List_Activity activity;
    public final String targetName;

    public DeleteMessageClickListener(City_Messages_List_Activity activity, String targetName) {
        this.activity = activity;
        this.targetName = targetName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList cachedMessages = City_Messages_List_Activity.cachedMessages;
        final City_Messages_List_Activity activity = this.activity;
        if (which != 0) {
            activity.getClass();
            return;
        }
        activity.playSound();
        // A target containing baseUrl counts as the activity's own server, so no request is built
        // here.
        if (this.targetName.contains(activity.baseUrl)) {
            City_Messages_List_Activity.MessageDeleter.deleteMessage(activity.new MessageDeleter());
        } else {
            // serverName is set first because it is the host passed to setUrl below.
            activity.serverName = this.targetName;
            OkHttpClient httpClient = new OkHttpClient();
            MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
            formBodyBuilder.setType(MultipartBody.FORM);
            formBodyBuilder.addFormDataPart("user_id", activity.getUserToken());
            formBodyBuilder.addFormDataPart("message_id", activity.selectedMessageId);
            String i = activity.vipStatus;
            formBodyBuilder.addFormDataPart("vip_status", String.valueOf(i));
            MultipartBody build = formBodyBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverName, "cities/messages/delete_message.php", requestBuilder);
            requestBuilder.method("POST", build);
            Call httpRequest = httpClient.newCall(requestBuilder.build());
            // enqueue sends the request asynchronously; LoggingHttpCallback gets the outcome while
            // the next line runs at once.
            httpRequest.enqueue(new LoggingHttpCallback());
            City_Messages_List_Activity.MessageDeleter.deleteMessage(activity.new MessageDeleter());
        }
    }
}
