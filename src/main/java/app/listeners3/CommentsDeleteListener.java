/*
 * Dialog button handler that plays the comments activity's click sound and then cancels the
 * dialog.
 */
package app.listeners3;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class CommentsDeleteListener implements DialogInterface.OnClickListener {
    public final Group_Comments_List_Activity activity;

    public CommentsDeleteListener(Group_Comments_List_Activity group_Comments_List_Activity) {
        this.activity = group_Comments_List_Activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ArrayList arrayList = Group_Comments_List_Activity.pendingComments;
        this.activity.playClickSound();
        // The click sound is played first, so it is triggered even though the dialog closes
        // straight after.
        dialogInterface.cancel();
    }
}
