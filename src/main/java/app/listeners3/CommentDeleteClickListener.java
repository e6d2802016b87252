package app.listeners3;

import I5.A_2;
import I5.x_2;
import app.component.ServerRequest;
import app.network.ApiClient;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.CommentsClearCallback;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

/** Delete comment. */
public final class CommentDeleteClickListener implements DialogInterface.OnClickListener {
    /**
     * Delete button: only item 0 sends the request; any other item returns.
     */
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
        Group_Comments_List_Activity.ProfileRequest profileRequest = activity.new ProfileRequest();
        x_2.a_2 formBuilder = new x_2.a_2();
        formBuilder.c(x_2.f);
        formBuilder.a("user_id", activity.getUserId());
        // deleteMessageId holds the comment id here; group_id is sent along with it.
        formBuilder.a("comment_id", activity.deleteMessageId);
        formBuilder.a("group_id", activity.groupId);
        x_2 formBody = formBuilder.b();
        A_2.a_2 requestBuilder = new A_2.a_2();
        ServerRequest.appendUrl(new StringBuilder(), activity.serverUrl, "groups/comments/delete_comment.php", requestBuilder);
        requestBuilder.c("POST", formBody);
        // The request's httpClient fills both client arguments; CommentsClearCallback handles the
        // reply.
        ApiClient.execute(profileRequest.httpClient, profileRequest.httpClient, requestBuilder.a()).d(new CommentsClearCallback(profileRequest));
    }
}
