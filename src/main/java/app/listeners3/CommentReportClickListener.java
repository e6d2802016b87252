/*
 * Handles a message-menu dialog. Item 0 plays a click sound and posts the user token with
 * deleteMessageId as message_id to the report-message script. The reply goes to a
 * CommentsWarningCallback bound to a new CommentsWarningHandler. Item 1 sets finishOnBack, then
 * unblocks or blocks the user named by text. Any other item does nothing.
 */
package app.listeners3;

import okhttp3.MultipartBody;
import okhttp3.Request;
import app.component.ServerRequest;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.groups.CommentsWarningCallback;

public final class CommentReportClickListener implements DialogInterface.OnClickListener {
    public final Group_Comments_List_Activity activity;
    public final String text;

    public CommentReportClickListener(Group_Comments_List_Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList pendingComments = Group_Comments_List_Activity.pendingComments;
        Group_Comments_List_Activity activity = this.activity;
        if (which == 0) {
            activity.playClickSound();
            // The handler supplies the httpClient for the call and is passed to the callback, so
            // the answer returns to the same object.
            Group_Comments_List_Activity.CommentsWarningHandler messageRequest = activity.new CommentsWarningHandler();
            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            formBuilder.addFormDataPart("user_id", activity.getUserToken());
            // Unlike the comment listeners, this form uses the key message_id and sends no
            // group_id.
            formBuilder.addFormDataPart("message_id", activity.deleteMessageId);
            MultipartBody formBody = formBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/messages/report_message.php", requestBuilder);
            requestBuilder.method("POST", formBody);
            messageRequest.httpClient.newCall(requestBuilder.build()).enqueue(new CommentsWarningCallback(messageRequest));
            return;
        }
        if (which == 1) {
            // finishOnBack is set before either call, so it holds for both block and unblock.
            activity.finishOnBack = true;
            String fileUrl = this.text;
            // messageUnavailable is read when the button is tapped. true calls unblockUser and
            // false calls blockUser, each with the stored text.
            if (activity.messageUnavailable) {
                activity.unblockUser(fileUrl);
                return;
            } else {
                activity.blockUser(fileUrl);
                return;
            }
        }
        activity.getClass();
    }
}
