/*
 * Dialog click listener with three behaviours chosen by type: 0 closes a Main_Activity dialog, 1
 * posts a new city comment, and any other value asks the server to delete a group. Both network
 * branches build a multipart form and address it with ServerRequest.setUrl from the activity's
 * server base plus a PHP path. They enqueue it asynchronously on an OkHttpClient held by a helper
 * object, so onClick returns before any reply and the callback class takes over.
 */
package app.listeners;

import app.component.ServerRequest;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.controls.UiTaskRunnable;

import app.share.ShareUtils;

import android.content.DialogInterface;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.cities.MessageRefreshCallback;
import tat.example.ildar.seer.groups.Group_Change_Activity;
import tat.example.ildar.seer.groups.GroupChangeCheckCallback;
import androidx.fragment.app.FragmentActivity;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final FragmentActivity target;

    public DialogActionClickListener(FragmentActivity o2, int value) {
        this.type = value;
        this.target = o2;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                Main_Activity activity = (Main_Activity) target;
                activity.playSound();
                dialog.cancel();
                break;
            }
            case 1: {
                City_Comments_List_Activity activity = (City_Comments_List_Activity) target;
                activity.playSound();
                String commentText = activity.comEditText.getText().toString();
                // An empty edit text sends nothing, but the dialog is still cancelled below. The
                // text is kept in pendingCommentsId before sending, and that field, not the local
                // copy, supplies comment_text.
                if (activity.comEditText.getText().toString().length() > 0) {
                    activity.pendingCommentsId = commentText;
                    City_Comments_List_Activity.CommentsResponseHandler poster = activity.new CommentsResponseHandler();
                    MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                    formBuilder.setType(MultipartBody.FORM);
                    formBuilder.addFormDataPart("user_id", activity.getUserToken());
                    formBuilder.addFormDataPart("message_id", activity.messageId);
                    // This branch always sends answer_id as an empty string.
                    formBuilder.addFormDataPart("answer_id", "");
                    formBuilder.addFormDataPart("comment_text", activity.pendingCommentsId);
                    formBuilder.addFormDataPart("vip_status", activity.statusCom);
                    MultipartBody form = formBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    ServerRequest.setUrl(new StringBuilder(), activity.serverBase, "cities/comments/create_comment.php", requestBuilder);
                    requestBuilder.method("POST", form);
                    Request request = requestBuilder.build();
                    OkHttpClient client = poster.httpClient;
                    // MessageRefreshCallback wraps the same CommentsResponseHandler whose client
                    // made the call, so the response goes back to that poster.
                    client.newCall(request).enqueue(new MessageRefreshCallback(poster));
                }
                dialog.cancel();
                break;
            }
            default: {
                Group_Change_Activity activity = (Group_Change_Activity) target;
                // Nothing is sent while the activity is finishing, and this branch never cancels
                // the dialog itself.
                if (!activity.isFinishing()) {
                    Group_Change_Activity.ClientHolderB deleter = activity.new ClientHolderB();
                    // A UiTaskRunnable with mode 1 for the deleter goes to the UI thread first.
                    // deleting is set to true before the call is queued, so it is already set when
                    // the callback runs.
                    activity.runOnUiThread(new UiTaskRunnable(1, deleter));
                    activity.deleting = true;
                    MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                    formBuilder.setType(MultipartBody.FORM);
                    // The user id here comes from ShareUtils.buildTokenAlt on the content
                    // resolver, not from getUserToken as in the comment branch.
                    formBuilder.addFormDataPart("user_id", ShareUtils.buildTokenAlt(activity.getContentResolver()));
                    formBuilder.addFormDataPart("group_id", activity.groupId);
                    formBuilder.addFormDataPart("admin_email", activity.draftName);
                    formBuilder.addFormDataPart("admin_accid", activity.draftDescription);
                    MultipartBody form = formBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/control/delete_group.php", requestBuilder);
                    requestBuilder.method("POST", form);
                    Request request = requestBuilder.build();
                    OkHttpClient client = deleter.client;
                    client.newCall(request).enqueue(new GroupChangeCheckCallback(deleter));
                }
                break;
            }
        }
    }
}
