/*
 * Dialog click handler that cancels its own dialog, which also fires that dialog's cancel listener
 * if one is set.
 */
package app.listeners2;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;

public final class DialogCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ArrayList comments = City_Comments_List_Activity.commentList;
        dialogInterface.cancel();
    }
}
