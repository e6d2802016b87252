/*
 * Confirms a comment deletion. Only item 0 of the dialog acts: it sends a multipart POST to the
 * delete script under serverBase, carrying the user token and pendingUserId as comment_id. The
 * response goes asynchronously to CommentsLoadCallback, through a new MessageResponseHandler whose
 * httpClient makes the call.
 */
package app.listeners2;

import app.component.ServerRequest;
import okhttp3.MultipartBody;
import okhttp3.Request;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.cities.CommentsLoadCallback;

public final class DeleteCommentDialogListener implements DialogInterface.OnClickListener {

    public final City_Comments_List_Activity activity;

    public DeleteCommentDialogListener(City_Comments_List_Activity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int listItemPosition) {
        ArrayList CommentItemsList = City_Comments_List_Activity.commentList;
        City_Comments_List_Activity activity2 = this.activity;
        // Any other item leaves everything unchanged.
        if (listItemPosition != 0) 
            activity2.getClass();
        else {
            activity2.playSound();
            City_Comments_List_Activity.MessageResponseHandler messageResponseHandler = activity2.new MessageResponseHandler();

            MultipartBody.Builder messageFormBuilder = new MultipartBody.Builder();
            messageFormBuilder.setType(MultipartBody.FORM);
            messageFormBuilder.addFormDataPart("user_id", activity2.getUserToken());
            // pendingUserId is sent as the comment id, so it must already be set to the comment
            // chosen for deletion.
            messageFormBuilder.addFormDataPart("comment_id", activity2.pendingUserId);
            MultipartBody formBody = messageFormBuilder.build();

            Request.Builder messageRequestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity2.serverBase, "cities/comments/delete_comment.php", messageRequestBuilder);
            messageRequestBuilder.method("POST", formBody);

            Request messageRequest = messageRequestBuilder.build();
            
            messageResponseHandler.httpClient.newCall(messageRequest).enqueue(new CommentsLoadCallback(messageResponseHandler));
        }
    }
}
