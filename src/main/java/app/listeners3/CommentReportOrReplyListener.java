/*
 * Handles a comment-menu dialog. Item 0 plays a click sound and posts the user token with
 * deleteMessageId as comment_id to the report-comment script. The reply goes to a
 * CommentsAlertCallback bound to a new CommentsAlertHandler. Item 1 unblocks the user named by
 * text when isSelf is true, and blocks that user otherwise. Any other item does nothing.
 */
package app.listeners3;

import okhttp3.MultipartBody;
import okhttp3.Request;
import app.component.ServerRequest;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.CommentsAlertCallback;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class CommentReportOrReplyListener implements DialogInterface.OnClickListener {
    public final Group_Comments_List_Activity activity;
    public final boolean isSelf;
    public final String text;

    public CommentReportOrReplyListener(Group_Comments_List_Activity activity, boolean isSelf, String text) {
        this.activity = activity;
        this.isSelf = isSelf;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList pendingComments = Group_Comments_List_Activity.pendingComments;
        Group_Comments_List_Activity activity = this.activity;
        if (which == 0) {
            activity.playClickSound();
            // A new handler per click owns the httpClient used below and is handed to the
            // callback, so the response reaches it.
            Group_Comments_List_Activity.CommentsAlertHandler commentsRequest = activity.new CommentsAlertHandler();
            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            formBuilder.addFormDataPart("user_id", activity.getUserToken());
            formBuilder.addFormDataPart("comment_id", activity.deleteMessageId);
            MultipartBody formBody = formBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/comments/report_comment.php", requestBuilder);
            requestBuilder.method("POST", formBody);
            commentsRequest.httpClient.newCall(requestBuilder.build()).enqueue(new CommentsAlertCallback(commentsRequest));
            return;
        }
        if (which == 1) {
            // isSelf is fixed when the listener is built, unlike CommentReportClickListener, which
            // reads messageUnavailable at tap time. This path also leaves finishOnBack untouched.
            boolean isSelf = this.isSelf;
            String fileUrl = this.text;
            if (isSelf) {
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
