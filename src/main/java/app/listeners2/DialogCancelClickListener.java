package app.listeners2;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Messages_List_Activity;

/**
 * A button whose only effect is cancelling its dialog, so any OnCancelListener set on that dialog
 * still runs.
 */
public final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    public DialogCancelClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // reading the static list makes sure the activity class is initialised
        ArrayList cachedMessages = City_Messages_List_Activity.cachedMessages;
        dialog.cancel();
    }
}
