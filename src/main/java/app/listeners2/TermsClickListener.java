/*
 * Closes the given dialog, sets checkTerms on the City_Messages_List_Activity and opens
 * Terms_Of_Use_Activity.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;
import androidx.appcompat.app.AlertDialog;

public final class TermsClickListener implements View.OnClickListener {
    public final City_Messages_List_Activity activity;
    public final AlertDialog dialog;

    public TermsClickListener(City_Messages_List_Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // reading the static list makes sure the activity class is initialised
        ArrayList cachedMessages = City_Messages_List_Activity.cachedMessages;
        City_Messages_List_Activity activity = this.activity;
        AlertDialog dialog = this.dialog;

        dialog.dismiss();
        // checkTerms is raised before the terms screen starts. Nothing in this listener lowers it.
        activity.checkTerms = true;
        Intent termsIntent = new Intent(activity, Terms_Of_Use_Activity.class);
        activity.startActivity(termsIntent);
    }
}
