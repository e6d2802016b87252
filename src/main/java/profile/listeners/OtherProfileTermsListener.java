/*
 * Closes the dialog, sets the activity's wasFlag and starts Terms_Of_Use_Activity from the
 * activity. The flag is set before the new activity is started.
 */
package profile.listeners;

import android.content.Intent;
import android.view.View;

import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;
import tat.example.ildar.seer.profile.Other_Profile_Activity;
import androidx.appcompat.app.AlertDialog;

public final class OtherProfileTermsListener implements View.OnClickListener {
    public final Other_Profile_Activity activity;
    public final AlertDialog dialog;

    public OtherProfileTermsListener(Other_Profile_Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Other_Profile_Activity activity = this.activity;
        AlertDialog dialog = this.dialog;
        int i = Other_Profile_Activity.DEFAULT_MODE;
        dialog.dismiss();
        activity.wasFlag = true;
        activity.startActivity(new Intent(activity, Terms_Of_Use_Activity.class));
    }
}
