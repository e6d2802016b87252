/*
 * Confirms the terms-of-use dialog on the comments screen. With the checkbox ticked, it dismisses
 * the dialog, opens the comment dialog and saves termsofuse as 1 in the activity's mSettings. With
 * the box unticked, it leaves the dialog open and shows a warning message.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;


import java.util.ArrayList;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import androidx.appcompat.app.AlertDialog;

public final class TermsAcceptListener implements View.OnClickListener {

    public final City_Comments_List_Activity activity;
    public final CheckBox termsBox;
    public final AlertDialog dialog;

    public TermsAcceptListener(City_Comments_List_Activity activity, CheckBox checkBox, AlertDialog dialog) {
        this.activity = activity;
        this.termsBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ArrayList comments = City_Comments_List_Activity.commentList;
        City_Comments_List_Activity activity = this.activity;
        // An unticked box leaves the dialog open and stores nothing.
        if (this.termsBox.isChecked()) {
            dialog.dismiss();
            activity.showCommentDialog();
            SharedPreferences.Editor editor = activity.mSettings.edit();
            // The value 1 under termsofuse is written with apply(), which saves asynchronously
            // after the comment dialog is already showing.
            editor.putInt("termsofuse", 1);
            editor.apply();
            return;
        }
        activity.showMessage(activity.getResources().getString(R.string.str_attention_checkbox));
    }
}
