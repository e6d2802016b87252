/*
 * Handles the accept button of a terms-of-use dialog on Other_Profile_Activity. With the check box
 * ticked, it closes the dialog and stores 1 under "termsofuse" in the activity's preferences.
 * Otherwise it posts a ShowToastRunnable with a message from resources to the UI thread.
 */
package profile.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import tat.example.ildar.seer.profile.Other_Profile_Activity;
import androidx.appcompat.app.AlertDialog;

public final class OtherProfileTermsCheckListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final Other_Profile_Activity activity;
    public final AlertDialog dialog;

    public OtherProfileTermsCheckListener(Other_Profile_Activity activity, CheckBox checkBox, AlertDialog dialog) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Other_Profile_Activity activity = this.activity;
        CheckBox checkBox = this.checkBox;
        AlertDialog dialog = this.dialog;
        int i = Other_Profile_Activity.DEFAULT_MODE;
        if (checkBox.isChecked()) {
            dialog.dismiss();
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putInt("termsofuse", 1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, and the return skips the toast.
            editor.apply();
            return;
        }
        // With the box unticked the dialog stays open, so this listener closes it only after the
        // user ticks the box.
        String message = activity.getResources().getString(2131886794);
        activity.runOnUiThread(new ShowToastRunnable(activity, message));
    }
}
