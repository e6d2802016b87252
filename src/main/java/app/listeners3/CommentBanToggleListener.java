/*
 * Handles taps on a comment-menu dialog. Item 0 plays a click sound and sets finishOnBack. If text
 * is under serverUrl, it then runs a DeleteMessageTask. Otherwise it stores text as mediaServer
 * and runs HideMessageTask, then DeleteMessageTask. Item 1 posts a multipart form to the ban
 * script when mode is 0, or to the unban script otherwise. It then shows a resource string and
 * records the new state in pageIndex. Any other item does nothing.
 */
package app.listeners3;

import app.listeners2.LoggingHttpCallback;
import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.component.ServerRequest;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class CommentBanToggleListener implements DialogInterface.OnClickListener {
    public final Group_Comments_List_Activity activity;
    public final String text;
    public final int mode;

    public CommentBanToggleListener(int mode, String text, Group_Comments_List_Activity activity) {
        this.activity = activity;
        this.text = text;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList pendingComments = Group_Comments_List_Activity.pendingComments;
        Group_Comments_List_Activity activity = this.activity;
        if (which == 0) {
            activity.playClickSound();
            activity.finishOnBack = true;
            String serverUrl = activity.serverUrl;
            String fileUrl = this.text;
            // contains is a substring test, so a text that embeds serverUrl anywhere, such as
            // serverUrl followed by a file path, takes the delete-only branch.
            if (fileUrl.contains(serverUrl)) {
                Group_Comments_List_Activity.DeleteMessageTask.deleteMessage(activity.new DeleteMessageTask());
            } else {
                // The outside text is kept in activity.mediaServer before the two tasks run, in
                // the order hide then delete.
                activity.mediaServer = fileUrl;
                Group_Comments_List_Activity.HideMessageTask.hideMessage(activity.new HideMessageTask());
                Group_Comments_List_Activity.DeleteMessageTask.deleteMessage(activity.new DeleteMessageTask());
            }
        } else {
            activity.getClass();
            if (which == 1) {
                int mode = this.mode;
                // Both branches build the same form and differ only in the script, the callback,
                // the message shown and the pageIndex value.
                if (mode == 0) {
                    OkHttpClient httpClient = new OkHttpClient();
                    MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                    formBuilder.setType(MultipartBody.FORM);
                    // The activity fields are sent under these keys as they stand: replyTargetId
                    // as user_id and draftText as group_id.
                    formBuilder.addFormDataPart("user_id", activity.replyTargetId);
                    formBuilder.addFormDataPart("group_id", activity.draftText);
                    MultipartBody formBody = formBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    // The request gets its URL from serverUrl and the script path through setUrl.
                    // Request.Builder.build needs a URL, so this must come before the call is
                    // created.
                    ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/control/ban_user.php", requestBuilder);
                    requestBuilder.method("POST", formBody);
                    Call apiCall = httpClient.newCall(requestBuilder.build());
                    // enqueue returns at once and the reply is handled later on OkHttp's thread.
                    // So the message and pageIndex below are set before any answer arrives,
                    // whatever the server says.
                    apiCall.enqueue(new ApiCallback());
                    activity.showMessage(activity.getResources().getString(2131886766));
                    // pageIndex becomes 1 after a ban request and 0 after an unban request.
                    activity.pageIndex = 1;
                } else {
                    OkHttpClient httpClient = new OkHttpClient();
                    MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                    formBuilder.setType(MultipartBody.FORM);
                    formBuilder.addFormDataPart("user_id", activity.replyTargetId);
                    formBuilder.addFormDataPart("group_id", activity.draftText);
                    MultipartBody formBody = formBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/control/unban_user.php", requestBuilder);
                    requestBuilder.method("POST", formBody);
                    Call apiCall = httpClient.newCall(requestBuilder.build());
                    // Unban replies go to a LoggingHttpCallback, not to the ApiCallback used for
                    // bans.
                    apiCall.enqueue(new LoggingHttpCallback());
                    activity.showMessage(activity.getResources().getString(2131886795));
                    activity.pageIndex = 0;
                }
            }
        }
    }
}
