/*
 * Confirms deleting a comment; only item 0 acts. It plays a click sound and posts the user token,
 * deleteMessageId as comment_id and groupId to the delete-comment script. The reply goes to a
 * CommentsClearCallback bound to a new CommentsClearHandler, whose httpClient makes the call.
 */
package app.listeners3;

import okhttp3.MultipartBody;
import okhttp3.Request;
import app.component.ServerRequest;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.CommentsClearCallback;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

/** Delete comment. */
public final class CommentDeleteClickListener implements DialogInterface.OnClickListener {
    public final Group_Comments_List_Activity activity;

    public CommentDeleteClickListener(Group_Comments_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList pendingComments = Group_Comments_List_Activity.pendingComments;
        Group_Comments_List_Activity activity = this.activity;
        if (which != 0) {
            activity.getClass();
            return;
        }
        activity.playClickSound();
        // A new handler per click supplies the HTTP client and is handed to the callback, so the
        // response reaches that same handler.
        Group_Comments_List_Activity.CommentsClearHandler profileRequest = activity.new CommentsClearHandler();
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("user_id", activity.getUserToken());
        // deleteMessageId is read at click time, so it must already hold the chosen comment's id
        // when the dialog is confirmed.
        formBuilder.addFormDataPart("comment_id", activity.deleteMessageId);
        formBuilder.addFormDataPart("group_id", activity.groupId);
        MultipartBody formBody = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/comments/delete_comment.php", requestBuilder);
        requestBuilder.method("POST", formBody);
        profileRequest.httpClient.newCall(requestBuilder.build()).enqueue(new CommentsClearCallback(profileRequest));
    }
}
