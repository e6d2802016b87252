/*
 * Click handler on the terms dialog that dismisses the dialog, marks terms as pending on the
 * groups activity and opens the terms-of-use screen.
 */
package app.listeners3;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Groups_List_Activity;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;
import androidx.appcompat.app.AlertDialog;

public final class TermsAcceptClickListener implements View.OnClickListener {
    public final Groups_List_Activity activity;
    public final AlertDialog dialog;

    public TermsAcceptClickListener(Groups_List_Activity groups_List_Activity, AlertDialog alertDialog) {
        this.activity = groups_List_Activity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        ArrayList arrayList = Groups_List_Activity.groupItems;
        Groups_List_Activity groups_List_Activity = this.activity;
        groups_List_Activity.getClass();
        // The dialog is closed before the new screen is launched.
        this.dialog.dismiss();
        // Set before startActivity, so the flag is already true by the time control returns to the
        // activity.
        groups_List_Activity.termsPending = true;
        groups_List_Activity.startActivity(new Intent(groups_List_Activity, Terms_Of_Use_Activity.class));
    }
}
