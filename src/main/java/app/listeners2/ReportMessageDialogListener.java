/*
 * Handles the complain and block dialog on the comments screen. Item 0 plays a sound and posts a
 * multipart form with the user token, the activity's pending id and status to the report-message
 * endpoint, and the reply goes to a CommentsStatusCallback holding a fresh ReplyClientHolder. Item
 * 1 unblocks the stored user when the activity's noMessage flag is true, and blocks the user
 * otherwise. Other indexes do nothing.
 */
package app.listeners2;

import app.component.ServerRequest;

import android.content.DialogInterface;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.cities.CommentsStatusCallback;

public final class ReportMessageDialogListener implements DialogInterface.OnClickListener {

    public final City_Comments_List_Activity activity;
    /**
     * The user identifier given to unblockUser or blockUser when item 1 is chosen.
     */
    public final String text;

    public ReportMessageDialogListener(City_Comments_List_Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ArrayList comments = City_Comments_List_Activity.commentList;
        City_Comments_List_Activity activity = this.activity;
        if (which == 0) {
            activity.playSound();
            // A new holder is made per click; its client sends the request and the holder is also
            // what the callback receives.
            City_Comments_List_Activity.ReplyClientHolder holder = activity.new ReplyClientHolder();
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            bodyBuilder.addFormDataPart("user_id", activity.getUserToken());
            // As in the delete listener, pendingUserId is sent as message_id and must be set
            // before this dialog is used.
            bodyBuilder.addFormDataPart("message_id", activity.pendingUserId);
            bodyBuilder.addFormDataPart("st_or_vip", String.valueOf(activity.statusCom));
            MultipartBody body = bodyBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverBase, "cities/messages/report_message.php", requestBuilder);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient client = holder.httpClient;
            // The call is asynchronous, so the dialog click returns before the server replies.
            client.newCall(request).enqueue(new CommentsStatusCallback(holder));
        } else if (which == 1) {
            // noMessage decides the direction: true means the user is treated as blocked and is
            // unblocked.
            if (activity.noMessage) {
                activity.unblockUser(this.text);
            } else {
                activity.blockUser(this.text);
            }
        }
    }
}
