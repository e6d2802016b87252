/*
 * Dialog button handler that only cancels the dialog.
 */
package app.listeners3;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Groups_List_Activity;

public final class GroupsListCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ArrayList arrayList = Groups_List_Activity.groupItems;
        dialogInterface.cancel();
    }
}
