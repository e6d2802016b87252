/*
 * Only item 0 acts: it plays a click sound and runs the same message tasks as item 0 of
 * CommentBanToggleListener, but without setting finishOnBack. Text containing serverUrl gets only
 * a DeleteMessageTask. Other text is first stored as mediaServer, then HideMessageTask and
 * DeleteMessageTask run in that order.
 */
package app.listeners3;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class CommentSaveClickListener implements DialogInterface.OnClickListener {
    public final Group_Comments_List_Activity activity;
    public final String text;

    public CommentSaveClickListener(Group_Comments_List_Activity activity, String text) {
        this.activity = activity;
        this.text = text;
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
        String serverUrl = activity.serverUrl;
        String fileUrl = this.text;
        // A text made of serverUrl plus a file path counts as local and only deletes. A text
        // pointing at any other host takes the else branch.
        if (fileUrl.contains(serverUrl)) {
            Group_Comments_List_Activity.DeleteMessageTask.deleteMessage(activity.new DeleteMessageTask());
        } else {
            activity.mediaServer = fileUrl;
            Group_Comments_List_Activity.HideMessageTask.hideMessage(activity.new HideMessageTask());
            Group_Comments_List_Activity.DeleteMessageTask.deleteMessage(activity.new DeleteMessageTask());
        }
    }
}
