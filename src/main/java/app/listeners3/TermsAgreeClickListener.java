/*
 * Click handler on the comments activity's terms dialog. If the checkbox is ticked, it closes the
 * dialog, opens the comment dialog and records acceptance in the activity's preferences as
 * "termsofuse" = 1. If the box is not ticked, it shows a message from string resources and leaves
 * the terms dialog open.
 */
package app.listeners3;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import androidx.appcompat.app.AlertDialog;

public final class TermsAgreeClickListener implements View.OnClickListener {
    public final Group_Comments_List_Activity activity;
    public final CheckBox checkBox;
    public final AlertDialog dialog;

    public TermsAgreeClickListener(Group_Comments_List_Activity group_Comments_List_Activity, CheckBox checkBox, AlertDialog alertDialog) {
        this.activity = group_Comments_List_Activity;
        this.checkBox = checkBox;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        ArrayList arrayList = Group_Comments_List_Activity.pendingComments;
        Group_Comments_List_Activity group_Comments_List_Activity = this.activity;
        group_Comments_List_Activity.getClass();
        // Only a ticked box counts as agreement. Clicking without it never writes the preference.
        if (this.checkBox.isChecked()) {
            this.dialog.dismiss();
            // The comment dialog is shown before the preference is saved.
            group_Comments_List_Activity.showCommentDialog();
            SharedPreferences.Editor edit = group_Comments_List_Activity.prefs.edit();
            edit.putInt("termsofuse", 1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, without reporting failures.
            edit.apply();
            return;
        }
        group_Comments_List_Activity.showMessage(group_Comments_List_Activity.getResources().getString(2131886794));
    }
}
