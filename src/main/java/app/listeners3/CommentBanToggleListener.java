package app.listeners3;

import I5.A_2;
import I5.x_2;
import I5.y_2;
import M5.e_2;
import app.callbacks.UnbanCallback;
import app.component.ServerRequest;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

/**
 * Dialog listener: item 0 deletes the message like CommentSaveClickListener, item 1 bans (mode 0)
 * or unbans (any other mode).
 */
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
            // Set before deleting, so later back handling sees finishOnBack as true.
            activity.finishOnBack = true;
            String serverUrl = activity.serverUrl;
            String fileUrl = this.text;
            // Text containing serverUrl is deleted directly; other text is stored in mediaServer,
            // hidden, then deleted.
            if (fileUrl.contains(serverUrl)) {
                Group_Comments_List_Activity.DeleteMessageTask.deleteMessage(activity.new DeleteMessageTask());
            } else {
                activity.mediaServer = fileUrl;
                Group_Comments_List_Activity.HideMessageTask.hideMessage(activity.new HideMessageTask());
                Group_Comments_List_Activity.DeleteMessageTask.deleteMessage(activity.new DeleteMessageTask());
            }
        } else {
            activity.getClass();
            // Indexes other than 0 and 1 do nothing.
            if (which == 1) {
                int mode = this.mode;
                if (mode == 0) {
                    y_2 httpClient = new y_2();
                    x_2.a_2 formBuilder = new x_2.a_2();
                    formBuilder.c(x_2.f);
                    // replyTargetId is sent as user_id and draftText as group_id; both ban and
                    // unban use the same pair.
                    formBuilder.a("user_id", activity.replyTargetId);
                    formBuilder.a("group_id", activity.draftText);
                    x_2 formBody = formBuilder.b();
                    A_2.a_2 requestBuilder = new A_2.a_2();
                    // Posts to ban_user.php; pageIndex 1 records the banned state, while the unban
                    // branch sets it to 0.
                    ServerRequest.appendUrl(new StringBuilder(), activity.serverUrl, "groups/control/ban_user.php", requestBuilder);
                    requestBuilder.c("POST", formBody);
                    e_2 apiCall = new e_2(httpClient, requestBuilder.a());
                    apiCall.d(new ApiCallback());
                    activity.showMessage(activity.getResources().getString(2131886766));
                    // Set right after the request is queued, not when the reply arrives, so a
                    // failed call still leaves pageIndex at 1.
                    activity.pageIndex = 1;
                } else {
                    y_2 httpClient = new y_2();
                    x_2.a_2 formBuilder = new x_2.a_2();
                    formBuilder.c(x_2.f);
                    formBuilder.a("user_id", activity.replyTargetId);
                    formBuilder.a("group_id", activity.draftText);
                    x_2 formBody = formBuilder.b();
                    A_2.a_2 requestBuilder = new A_2.a_2();
                    ServerRequest.appendUrl(new StringBuilder(), activity.serverUrl, "groups/control/unban_user.php", requestBuilder);
                    requestBuilder.c("POST", formBody);
                    e_2 apiCall = new e_2(httpClient, requestBuilder.a());
                    apiCall.d(new UnbanCallback());
                    activity.showMessage(activity.getResources().getString(2131886795));
                    activity.pageIndex = 0;
                }
            }
        }
    }
}
