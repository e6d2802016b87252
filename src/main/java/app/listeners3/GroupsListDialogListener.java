/*
 * Dialog button handler that neither cancels nor dismisses the dialog, and changes no state.
 */
package app.listeners3;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Groups_List_Activity;

public final class GroupsListDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ArrayList arrayList = Groups_List_Activity.groupItems;
    }
}
