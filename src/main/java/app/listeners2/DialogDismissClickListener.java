/*
 * Dialog click handler whose kind picks the behaviour. Kind 0 cancels the dialog. Any other kind
 * only reads City_Messages_List_Activity.cachedMessages and leaves the dialog as it is.
 */
package app.listeners2;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.Cities_List_Activity;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogDismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // reading the static list makes sure the activity class is initialised
                ArrayList cities = Cities_List_Activity.cities;
                dialog.cancel();
                return;
            default:
                // For a non-zero kind, this read is the whole effect, and the dialog is not
                // cancelled here.
                ArrayList cachedMessages = City_Messages_List_Activity.cachedMessages;
                return;
        }
    }
}
