/*
 * Dialog click listener that cancels the dialog it was clicked in. Both mode branches end in
 * cancel, so the result is the same for every mode.
 */
package app.listeners;

import android.content.DialogInterface;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Change_Activity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DismissDialogListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int settings;
        switch (mode) {
            case 0: {
                int sessionId = Main_Activity.sessionId;
                dialog.cancel();
                break;
            }
            default: {
                settings = Group_Change_Activity.REQUEST_NONE;
                dialog.cancel();
                break;
            }
        }
    }
}
