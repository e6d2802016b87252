/*
 * Shows message as a long toast on Other_Profile_Activity, first cancelling any toast the activity
 * still holds so that messages replace each other instead of queueing.
 */
package profile.listeners;

import android.view.WindowManager;
import android.widget.Toast;

import tat.example.ildar.seer.profile.Other_Profile_Activity;

public final class ShowToastRunnable implements Runnable {
    public final Other_Profile_Activity activity;
    public final String message;

    public ShowToastRunnable(Other_Profile_Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        Other_Profile_Activity activity = this.activity;
        String message = this.message;
        int i = Other_Profile_Activity.DEFAULT_MODE;

        // Nothing is shown once the activity is finishing. A BadTokenException, thrown when the
        // activity's window is no longer valid, is swallowed.
        try {
            if (!activity.isFinishing()) {
                Toast toastToCancel = activity.toast;
                if (toastToCancel != null) {
                    toastToCancel.cancel();
                }
                // The new toast is kept on the activity so that the next run can cancel it.
                activity.toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
                activity.toast.setGravity(17, 0, 0);
                activity.toast.show();
            }
        } catch (WindowManager.BadTokenException ignored) {
        }
    }
}
