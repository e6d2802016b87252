/*
 * Click handler that plays Main_Activity's sound and then cancels the dialog; the button is not
 * checked, so every choice closes it the same way.
 */
package app.listeners;

import android.content.DialogInterface;

import tat.example.ildar.seer.Main_Activity;

public final class MainDismissClickListener implements DialogInterface.OnClickListener {

    public final Main_Activity activity;

    public MainDismissClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.playSound();
        dialog.cancel();
    }
}
