package app.listeners3;

import I5.A_2;
import I5.x_2;
import app.component.ServerRequest;
import app.network.ApiClient;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.CommentsAlertCallback;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

/**
 * Comment dialog: item 0 reports the comment, item 1 blocks or unblocks the author, and other
 * items do nothing.
 */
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
            Group_Comments_List_Activity.CommentsRequest commentsRequest = activity.new CommentsRequest();
            x_2.a_2 formBuilder = new x_2.a_2();
            formBuilder.c(x_2.f);
            formBuilder.a("user_id", activity.getUserId());
            // deleteMessageId holds the id of the comment being reported.
            formBuilder.a("comment_id", activity.deleteMessageId);
            x_2 formBody = formBuilder.b();
            A_2.a_2 requestBuilder = new A_2.a_2();
            ServerRequest.appendUrl(new StringBuilder(), activity.serverUrl, "groups/comments/report_comment.php", requestBuilder);
            requestBuilder.c("POST", formBody);
            // The request's httpClient fills both client arguments.
            ApiClient.execute(commentsRequest.httpClient, commentsRequest.httpClient, requestBuilder.a()).d(new CommentsAlertCallback(commentsRequest));
            return;
        }
        if (which == 1) {
            boolean isSelf = this.isSelf;
            String fileUrl = this.text;
            // isSelf, set at construction, selects unblock; false blocks the author in text.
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
