/*
 * Handles a click on a dialog list in the comments screen. Choosing the first item plays the
 * activity's sound and posts a multipart form with the user token, the activity's pending id and
 * its status to the delete-message endpoint under the activity's server base. The request runs
 * asynchronously on a fresh holder's OkHttp client, and its response goes to a
 * CommentsReloadCallback built around that same holder. Any other item index does nothing.
 */
package app.listeners2;

import app.component.ServerRequest;

import android.content.DialogInterface;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.cities.CommentsReloadCallback;

public final class DeleteMessageDialogListener implements DialogInterface.OnClickListener {

    public final City_Comments_List_Activity activity;

    public DeleteMessageDialogListener(City_Comments_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ArrayList comments = City_Comments_List_Activity.commentList;
        City_Comments_List_Activity activity = this.activity;
        // Only item index 0 acts; this listener ignores every other index.
        if (which == 0) {
            activity.playSound();
            // The holder is an inner instance of the activity, so it supplies both the HTTP client
            // below and the object the callback receives.
            City_Comments_List_Activity.LikeClientHolder holder = activity.new LikeClientHolder();
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            bodyBuilder.addFormDataPart("user_id", activity.getUserToken());
            // The pendingUserId field is sent under the message_id key, so it must already be set
            // on the activity before this dialog is clicked.
            bodyBuilder.addFormDataPart("message_id", activity.pendingUserId);
            bodyBuilder.addFormDataPart("st_or_vip", String.valueOf(activity.statusCom));
            MultipartBody body = bodyBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverBase, "cities/messages/delete_message.php", requestBuilder);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient client = holder.httpClient;
            // enqueue returns at once, so the activity is not updated here and any result arrives
            // through the callback.
            client.newCall(request).enqueue(new CommentsReloadCallback(holder));
        }
    }
}
