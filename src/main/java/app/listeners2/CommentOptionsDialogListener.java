/*
 * Handles the choice made in a comment's options dialog. Item 0 sends a report for the comment to
 * the server. Item 1 unblocks the comment's author when isOwnComment is true and blocks them
 * otherwise. Any other item does nothing.
 */
package app.listeners2;

import app.component.ServerRequest;
import okhttp3.MultipartBody;
import okhttp3.Request;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.cities.CommentsCheckCallback;

public final class CommentOptionsDialogListener implements DialogInterface.OnClickListener {

    public final City_Comments_List_Activity activity;

    /**
     * When true, item 1 unblocks commentAuthor instead of blocking them.
     */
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
                if (this.isOwnComment) {
                    activity2.unblockUser(this.commentAuthor);
                } else {
                    activity2.blockUser(this.commentAuthor);
                }
            } else activity2.getClass();
        } else {
            activity2.playSound();
            City_Comments_List_Activity.ProfileClientHolder profileClientHolder = activity2.new ProfileClientHolder();

            // The form sends the user token and the activity's pendingUserId as comment_id, so
            // pendingUserId must hold the selected comment's id before the dialog is answered.
            MultipartBody.Builder messageFormBuilder = new MultipartBody.Builder();
            messageFormBuilder.setType(MultipartBody.FORM);
            messageFormBuilder.addFormDataPart("user_id", activity2.getUserToken());
            messageFormBuilder.addFormDataPart("comment_id", activity2.pendingUserId);
            MultipartBody formBody = messageFormBuilder.build();

            Request.Builder messageRequestBuilder = new Request.Builder();
            // The request URL is built from serverBase and the report script path.
            ServerRequest.setUrl(new StringBuilder(), activity2.serverBase, "cities/comments/report_comment.php", messageRequestBuilder);
            messageRequestBuilder.method("POST", formBody);

            Request messageRequest = messageRequestBuilder.build();

            // enqueue runs the call on OkHttp's dispatcher threads and hands the result to
            // CommentsCheckCallback, so the dialog click does not block.
            profileClientHolder.httpClient.newCall(messageRequest).enqueue(new CommentsCheckCallback(profileClientHolder));
        }
    }
}
