/*
 * Accept-button handler for a terms dialog on City_Messages_List_Activity. If the check box is
 * unticked, it only shows a message and keeps the dialog open. If ticked, it closes the dialog,
 * opens message creation and records the acceptance in preferences.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import androidx.appcompat.app.AlertDialog;

public final class TermsAcceptClickListener implements View.OnClickListener {
    public final City_Messages_List_Activity activity;
    public final CheckBox checkBox;
    public final AlertDialog dialog;

    public TermsAcceptClickListener(City_Messages_List_Activity activity, CheckBox checkBox, AlertDialog dialog) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // reading the static list makes sure the activity class is initialised
        ArrayList cachedMessages = City_Messages_List_Activity.cachedMessages;
        City_Messages_List_Activity activity = this.activity;
        CheckBox termsCheck = this.checkBox;
        AlertDialog dialog = this.dialog;

        if (!termsCheck.isChecked()) {
            // The dialog is not dismissed on this path, so the user can tick the box and press
            // again.
            activity.showMessage(activity.getResources().getString(2131886794));
        } else {
            dialog.dismiss();
            activity.openCreateMessage();
            // preferences must be non-null here. In the shown code, CityMessagesInitRunnable's
            // kind 0 is where it is assigned.
            SharedPreferences.Editor ed = activity.preferences.edit();
            // termsofuse is stored as 1. apply writes it in the background, after
            // openCreateMessage has already been called.
            ed.putInt("termsofuse", 1);
            ed.apply();
        }
    }
}
