/*
 * Handles the accept button of a terms-of-use dialog on My_Profile_Activity. With the check box
 * ticked, it closes the dialog and stores 1 under "termsofuse" in the activity's prefs. Otherwise
 * it shows a resource message through the activity's showToast directly, rather than posting a
 * runnable.
 */
package profile.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import tat.example.ildar.seer.profile.My_Profile_Activity;
import androidx.appcompat.app.AlertDialog;

public final class TermsCheckClickListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final My_Profile_Activity activity;
    public final AlertDialog dialog;

    public TermsCheckClickListener(My_Profile_Activity activity, CheckBox checkBox, AlertDialog dialog) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        My_Profile_Activity activity = this.activity;
        CheckBox checkBox = this.checkBox;
        AlertDialog dialog = this.dialog;
        int i = My_Profile_Activity.defaultCode;
        if (checkBox.isChecked()) {
            dialog.dismiss();
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putInt("termsofuse", 1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
            return;
        }
        // With the box unticked the dialog stays open, so only a ticked box lets this listener
        // close it.
        activity.showToast(activity.getResources().getString(2131886794));
    }
}
