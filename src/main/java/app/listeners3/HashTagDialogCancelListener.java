/*
 * Dialog button handler that only plays the activity's sound, whatever the button. Unlike
 * HashTagCancelListener, it never cancels the dialog itself.
 */
package app.listeners3;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;

public final class HashTagDialogCancelListener implements DialogInterface.OnClickListener {
    public final Group_HashTags_List_Activity activity;

    public HashTagDialogCancelListener(Group_HashTags_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList hashTags = Group_HashTags_List_Activity.hashTags;
        this.activity.playSound();
    }
}
