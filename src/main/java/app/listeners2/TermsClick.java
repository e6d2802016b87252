/*
 * Click listener that decides what the comments activity shows next, in three cases. With no
 * account it shows a dialog whose positive button is handled by DialogClickListener2 with code 1.
 * With an account and the "termsofuse" preference equal to 1 it calls showCommentDialog. In every
 * other case it calls openDialog.
 */
package app.listeners2;

import android.view.View;

import app.listeners.DialogClickListener2;
import androidx.appcompat.app.AlertDialog;
import tat.example.ildar.seer.cities.City_Comments_List_Activity;

public final class TermsClick implements View.OnClickListener {

    public final City_Comments_List_Activity activity;

    public TermsClick(final City_Comments_List_Activity activity) {
        this.activity = activity;
    }

    public void onClick(final View view) {
        final City_Comments_List_Activity commentsListActivity = this.activity;
        if (commentsListActivity.account == null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(commentsListActivity);
            builder.setTitle(2131886684);
            final String string = commentsListActivity.getResources().getString(2131886124);
            builder.setMessage(string);
            builder.setPositiveButton(2131886562, new DialogClickListener2(commentsListActivity, 1));
            builder.create().show();
        } else if (commentsListActivity.mSettings.contains("termsofuse") && commentsListActivity.mSettings.getInt("termsofuse", 0) == 1) {
            commentsListActivity.showCommentDialog();
        } else {
            commentsListActivity.openDialog();
        }
    }
}
