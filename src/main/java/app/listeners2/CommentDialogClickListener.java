/*
 * Handles a click on one of two dialogs, chosen by kind. Kind 0, on a City_Messages_List_Activity,
 * plays a sound, cancels the dialog and clears the activity's flag. Any other kind, on a
 * Group_Comments_List_Activity, reads the comment from elem4a. If the comment is not empty, it is
 * posted as a multipart form to groups/comments/create_comment.php and a CommentsEndCallback
 * handles the reply. The dialog is cancelled in either case.
 */
package app.listeners2;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import tat.example.ildar.seer.groups.CommentsEndCallback;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import androidx.appcompat.app.AppCompatActivity;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class CommentDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppCompatActivity target;

    public CommentDialogClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppCompatActivity self = this.target;
        switch (kind) {
            case 0:
                // reading the static list makes sure the activity class is initialised
                ArrayList cachedMessages = City_Messages_List_Activity.cachedMessages;
                City_Messages_List_Activity activity = (City_Messages_List_Activity) self;
                activity.playSound();
                dialog.cancel();
                activity.flag = false;
                return;
            default:
                ArrayList comments = Group_Comments_List_Activity.pendingComments;
                Group_Comments_List_Activity group = (Group_Comments_List_Activity) self;
                group.playClickSound();
                String input = group.elem4a.getText().toString();
                // An empty field sends nothing, but the dialog is still cancelled below.
                if(group.elem4a.getText().toString().length() > 0) {
                    // The text is stored on the activity first because the form below reads it
                    // back from commentText.
                    group.commentText = input;
                    // CommentsEndHandler is an inner class of the activity, so it is created
                    // through group.new. Its httpClient runs the request.
                    Group_Comments_List_Activity.CommentsEndHandler loader = group.new CommentsEndHandler();
                    MultipartBody.Builder formBuilder = new MultipartBody.Builder();

                    formBuilder
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("user_id", group.getUserToken())
                            .addFormDataPart("message_id", group.messageId)
                            .addFormDataPart("group_id", group.groupId)
                            .addFormDataPart("answer_id", "")
                            .addFormDataPart("comment_text", group.commentText);
                    MultipartBody body = formBuilder.build();

                    Request.Builder urlSetter = new Request.Builder();
                    // The request URL is built by ServerRequest.setUrl from serverUrl and the
                    // script path.
                    app.component.ServerRequest.setUrl(new StringBuilder(), group.serverUrl, "groups/comments/create_comment.php", urlSetter);
                    urlSetter.method("POST", body);
                    Request request = urlSetter.build();

                    OkHttpClient client = loader.httpClient;
                    // enqueue sends the request on OkHttp's own threads and returns at once, so
                    // the dialog is cancelled before any reply arrives. The reply goes to a
                    // CommentsEndCallback wrapped around the same loader.
                    client.newCall(request).enqueue(new CommentsEndCallback(loader));
                }
                dialog.cancel();
        }
    }
}
