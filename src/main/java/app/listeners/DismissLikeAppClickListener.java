/*
 * Dialog click handler that plays the Main_Activity sound, stores false under "likeapp" through
 * saveBoolean, and cancels the dialog; the pressed button is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import tat.example.ildar.seer.Main_Activity;

public final class DismissLikeAppClickListener implements DialogInterface.OnClickListener {

    public final Main_Activity activity;

    public DismissLikeAppClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.playSound();
        activity.saveBoolean("likeapp", false);
        dialog.cancel();
    }
}
