/*
 * Click handler for a Main_Activity dialog that plays the activity's sound and then cancels the
 * dialog, whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

import tat.example.ildar.seer.Main_Activity;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final Main_Activity activity;

    public CancelClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.playSound();
        dialog.cancel();
    }
}
