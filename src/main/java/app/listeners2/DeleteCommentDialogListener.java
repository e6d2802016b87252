package app.listeners2;

import app.component.ServerRequest;
import app.network.ApiClient;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.cities.CommentsLoadCallback;

/**
 * Handles the delete-confirmation dialog: only the first option (position 0) sends a delete
 * request.
 */
public final class DeleteCommentDialogListener implements DialogInterface.OnClickListener {

    public final City_Comments_List_Activity activity;

    public DeleteCommentDialogListener(City_Comments_List_Activity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int listItemPosition) {
        ArrayList CommentItemsList = City_Comments_List_Activity.commentList;
        City_Comments_List_Activity activity2 = this.activity;
        // Any other position does nothing.
        if (listItemPosition != 0) 
            activity2.getClass();
        else {
            activity2.playSound();
            City_Comments_List_Activity.MessageResponseHandler messageResponseHandler = activity2.new MessageResponseHandler();

            I5.x_2.a_2 messageFormBuilder = new I5.x_2.a_2();
            messageFormBuilder.c(I5.x_2.f);
            messageFormBuilder.a("user_id", activity2.getUserId());
            // The comment being deleted is identified by pendingUserId, which the activity must
            // set before showing this dialog.
            messageFormBuilder.a("comment_id", activity2.pendingUserId);
            I5.x_2 formBody = messageFormBuilder.b();

            I5.A_2.a_2 messageRequestBuilder = new I5.A_2.a_2();
            // Builds the endpoint by joining serverBase with the relative path, so serverBase must
            // end with the path separator.
            ServerRequest.setUrl(new StringBuilder(), activity2.serverBase, "cities/comments/delete_comment.php", messageRequestBuilder);
            messageRequestBuilder.c("POST", formBody);

            I5.A_2 messageRequest = messageRequestBuilder.a();
            
            // The request is asynchronous; CommentsLoadCallback gets the response through the
            // handler created above.
            ApiClient.newCall(messageResponseHandler.httpClient, messageResponseHandler.httpClient, messageRequest).d(new CommentsLoadCallback(messageResponseHandler));
        }
    }
}
