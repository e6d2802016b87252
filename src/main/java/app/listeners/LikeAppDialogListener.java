/*
 * Dialog click listener for Main_Activity. Both modes close the activity's dialog and cancel this
 * one. Any mode other than 0 also records the "likeappsuccessful" flag as false.
 */
package app.listeners;

import android.content.DialogInterface;

import tat.example.ildar.seer.Main_Activity;

public final class LikeAppDialogListener implements android.content.DialogInterface.OnClickListener {
    public final Main_Activity activity;
    public final int mode;

    public LikeAppDialogListener(Main_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Main_Activity activity = this.activity;
        switch (mode) {
            case 0: {
                int sessionId = Main_Activity.sessionId;
                activity.closeDialog();
                dialog.cancel();
                break;
            }
            default: {
                int sessionId = Main_Activity.sessionId;
                activity.closeDialog();
                // ExitDialogClickListener writes true to this same key.
                activity.setFlag("likeappsuccessful", false);
                dialog.cancel();
                break;
            }
        }
    }
}
