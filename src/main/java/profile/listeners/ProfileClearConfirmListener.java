/*
 * On confirmation, creates a new SmallImageUploader inner instance bound to the activity and
 * passes it to the static uploadSmallImage, so each click uses a fresh uploader object.
 */
package profile.listeners;

import android.content.DialogInterface;

import tat.example.ildar.seer.profile.My_Profile_Activity;

public final class ProfileClearConfirmListener implements DialogInterface.OnClickListener {
    public final My_Profile_Activity activity;

    public ProfileClearConfirmListener(My_Profile_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = My_Profile_Activity.defaultCode;
        My_Profile_Activity activity = this.activity;
        My_Profile_Activity.SmallImageUploader.uploadSmallImage(activity.new SmallImageUploader());
    }
}
