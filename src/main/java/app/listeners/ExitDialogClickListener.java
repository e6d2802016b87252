/*
 * Dialog click listener for Main_Activity, with two behaviours picked by mode. Mode 0 closes the
 * dialog unless the activity is finishing. Any other mode records the "likeappsuccessful" flag as
 * true, starts background work and cancels the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import tat.example.ildar.seer.Main_Activity;

public final class ExitDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final Main_Activity activity;
    public final int mode;

    public ExitDialogClickListener(Main_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Main_Activity activity = this.activity;
        switch (mode) {
            case 0: {
                int sessionId = Main_Activity.sessionId;
                // closeDialog is skipped while the activity is finishing.
                if (!activity.isFinishing()) {
                    activity.closeDialog();
                }
                break;
            }
            default: {
                int sessionId = Main_Activity.sessionId;
                activity.closeDialog();
                // LikeAppDialogListener writes false to this same flag, so the last of the two
                // listeners to run sets its value.
                activity.setFlag("likeappsuccessful", true);
                // MultiTaskRunnable mode 0 runs on a new thread, so its work stays off the thread
                // that handles the click.
                new Thread(new MultiTaskRunnable(0, activity)).start();
                dialog.cancel();
                break;
            }
        }
    }
}
