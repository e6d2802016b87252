/*
 * Dialog button handler that plays the activity's sound and then cancels the dialog, whatever
 * button index is passed.
 */
package app.listeners3;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;

public final class HashTagCancelListener implements DialogInterface.OnClickListener {
    public final Group_HashTags_List_Activity activity;

    public HashTagCancelListener(Group_HashTags_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList hashTags = Group_HashTags_List_Activity.hashTags;
        this.activity.playSound();
        // cancel() dismisses the dialog and also fires its cancel listener if one is set.
        dialog.cancel();
    }
}
