/*
 * Shows a message as a long toast centred on a Cities_List_Activity, replacing any toast the
 * activity is still showing.
 */
package app.listeners2;

import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.Cities_List_Activity;

public final class CitiesToastRunnable implements Runnable {
    public final Cities_List_Activity activity;
    public final String message;

    public CitiesToastRunnable(Cities_List_Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        String message = this.message;
        // reading the static list makes sure the activity class is initialised
        ArrayList cities = Cities_List_Activity.cities;
        Cities_List_Activity activity = this.activity;

        try {
            // An activity that is finishing gets no toast.
            if (!activity.isFinishing()) {
                // The previous toast is cancelled first. The new one is kept in the activity's
                // toast field so the next call can cancel it, which keeps at most one of these
                // toasts on screen.
                if (activity.toast != null) {
                    activity.toast.cancel();
                }

                activity.toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
            }
        } catch (WindowManager.BadTokenException e) {
            // A BadTokenException from showing into a window that is no longer valid is caught
            // here, and the message is dropped.
            return;
        }
    }
}
