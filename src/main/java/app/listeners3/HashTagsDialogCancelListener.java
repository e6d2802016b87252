/*
 * Dialog button handler that only cancels its dialog; it reads no input and changes no state.
 */
package app.listeners3;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;

public final class HashTagsDialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ArrayList arrayList = Group_HashTags_List_Activity.hashTags;
        dialogInterface.cancel();
    }
}
