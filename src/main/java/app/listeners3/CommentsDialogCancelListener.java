/*
 * Dialog button handler that only cancels the dialog it belongs to.
 */
package app.listeners3;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class CommentsDialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ArrayList arrayList = Group_Comments_List_Activity.pendingComments;
        dialogInterface.cancel();
    }
}
