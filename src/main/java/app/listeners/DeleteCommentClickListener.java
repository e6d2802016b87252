/*
 * Dialog click listener with two behaviours picked by mode. In mode 0, choosing item 0 closes the
 * dialog on Main_Activity and sends a multipart POST to delete_comment.php. The POST carries the
 * user token, the selected comment id and its position, and goes out on a new DeleteCommentTask's
 * client, with MessageCallback handling the reply asynchronously. Any other mode makes the hashtag
 * list activity reload and then cancels the dialog.
 */
package app.listeners;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.component.ServerRequest;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.MessageCallback;
import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;

public final class DeleteCommentClickListener implements android.content.DialogInterface.OnClickListener {
    public final FragmentActivity fragment;
    public final int mode;

    public DeleteCommentClickListener(FragmentActivity fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                int captured = Main_Activity.sessionId;
                Main_Activity activity = (Main_Activity) fragment;
                // which is the index of the chosen item or the button constant, and only 0 starts
                // the delete. Any other value does nothing here.
                if (which == 0) {
                    activity.closeDialog();
                    // A new inner task is made per click. Its owner supplies the token, comment
                    // fields and server URL, and its client sends the request.
                    Main_Activity.DeleteCommentTask task = activity.new DeleteCommentTask();
                    MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                    formBuilder.setType(MultipartBody.FORM);
                    int sessionId = Main_Activity.sessionId;
                    Main_Activity owner = task.owner;
                    formBuilder.addFormDataPart("user_id", owner.getUserToken());
                    // selectedCommentId is turned into text with String.valueOf, while commentPos
                    // is sent as it stands.
                    formBuilder.addFormDataPart("comment_id", String.valueOf(owner.selectedCommentId));
                    formBuilder.addFormDataPart("comment_pos", owner.commentPos);
                    MultipartBody body = formBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    ServerRequest.setUrl(new StringBuilder(), owner.serverUrl, "markers/comments/delete_comment.php", requestBuilder);
                    requestBuilder.method("POST", body);
                    Request request = requestBuilder.build();
                    OkHttpClient client = task.client;
                    // enqueue returns at once, so the dialog is already closed before the server
                    // answers.
                    client.newCall(request).enqueue(new MessageCallback(task));
                } else {
                    activity.getClass();
                }
                break;
            }
            default: {
                ArrayList hashTags = Group_HashTags_List_Activity.hashTags;
                Group_HashTags_List_Activity activity = (Group_HashTags_List_Activity) fragment;
                // reload runs before the dialog is cancelled.
                activity.reload();
                dialog.cancel();
                break;
            }
        }
    }
}
