/*
 * Dialog button handler that plays the activity's click sound and then cancels the dialog.
 * Cancelling, unlike dismissing, also notifies any cancel listener set on the dialog.
 */
package profile.listeners;

import android.content.DialogInterface;

import tat.example.ildar.seer.profile.My_Profile_Activity;

public final class ProfileCancelListener implements DialogInterface.OnClickListener {
    public final My_Profile_Activity activity;

    public ProfileCancelListener(My_Profile_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = My_Profile_Activity.defaultCode;
        activity.playClickSound();
        dialog.cancel();
    }
}
