/*
 * On confirmation, plays the click sound, sends a delete-image request, clears the user's name
 * locally and on the server with an empty-name change request, and then refreshes the Google
 * session.
 */
package profile.listeners;

import android.content.DialogInterface;

import tat.example.ildar.seer.profile.My_Profile_Activity;

public final class ProfileDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final My_Profile_Activity activity;

    public ProfileDeleteConfirmListener(My_Profile_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = My_Profile_Activity.defaultCode;
        My_Profile_Activity activity = this.activity;
        // Does nothing once the activity is finishing, so no requests start from an activity that
        // is closing.
        if (activity.isFinishing()) {
            return;
        }
        activity.playClickSound();
        My_Profile_Activity.DeleteImageRequest.deleteImage(activity.new DeleteImageRequest());
        // userName is cleared before the change request is sent with the same empty value.
        activity.userName = "";
        My_Profile_Activity.ChangeNameRequest.changeName(activity.new ChangeNameRequest(), "");
        activity.refreshGoogleSession();
    }
}
