package app.listeners2;

import app.component.ServerRequest;
import app.network.ApiClient;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.cities.CommentsCheckCallback;

/**
 * Comment options dialog: position 0 reports the comment, position 1 blocks or unblocks its
 * author, other positions do nothing.
 */
public final class CommentOptionsDialogListener implements DialogInterface.OnClickListener {

    public final City_Comments_List_Activity activity;

    public final boolean isOwnComment;

    public final String commentAuthor;

    public CommentOptionsDialogListener(City_Comments_List_Activity activity2, boolean isOwnComment, String str) {
        this.activity = activity2;
        this.isOwnComment = isOwnComment;
        this.commentAuthor = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int listItemPosition) {
        ArrayList CommentItemsList = City_Comments_List_Activity.commentList;
        City_Comments_List_Activity activity2 = this.activity;
        if (listItemPosition != 0) {
            if (listItemPosition == 1) {
                // isOwnComment picks unblock over block, so the caller must pass the matching flag
                // for the author shown.
                if (this.isOwnComment) {
                    activity2.unblockUser(this.commentAuthor);
                } else {
                    activity2.blockUser(this.commentAuthor);
                }
            } else activity2.getClass();
        } else {
            activity2.playSound();
            // Report request: the same form fields as delete, sent to a different endpoint with
            // CommentsCheckCallback handling the reply.
            City_Comments_List_Activity.ProfileClientHolder profileClientHolder = activity2.new ProfileClientHolder();

            I5.x_2.a_2 messageFormBuilder = new I5.x_2.a_2();
            messageFormBuilder.c(I5.x_2.f);
            messageFormBuilder.a("user_id", activity2.getUserId());
            // The reported comment's id comes from pendingUserId, set by the activity before the
            // dialog opens.
            messageFormBuilder.a("comment_id", activity2.pendingUserId);
            I5.x_2 formBody = messageFormBuilder.b();

            I5.A_2.a_2 messageRequestBuilder = new I5.A_2.a_2();
            ServerRequest.setUrl(new StringBuilder(), activity2.serverBase, "cities/comments/report_comment.php", messageRequestBuilder);
            messageRequestBuilder.c("POST", formBody);

            I5.A_2 messageRequest = messageRequestBuilder.a();

            ApiClient.newCall(profileClientHolder.httpClient, profileClientHolder.httpClient, messageRequest).d(new CommentsCheckCallback(profileClientHolder));
        }
    }
}
