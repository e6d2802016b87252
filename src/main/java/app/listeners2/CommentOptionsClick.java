/*
 * Click listener for the options of the message shown in the comments activity. It plays a sound,
 * stores the message id in pendingUserId, and shows a cancelable item dialog. When the message's
 * userId equals the current user token, the dialog has one entry handled by
 * DeleteMessageDialogListener. Otherwise it has two entries handled by
 * ReportMessageDialogListener, which also receives the author's userId; the second entry's text
 * depends on noMessage.
 */
package app.listeners2;

import android.view.View;

import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;
import tat.example.ildar.seer.cities.City_Comments_List_Activity;

public final class CommentOptionsClick implements View.OnClickListener {

    public final City_Comments_List_Activity activity;

    public CommentOptionsClick(final City_Comments_List_Activity activity) {
        this.activity = activity;
    }

    public void onClick(final View view) {
        final ArrayList commentList = City_Comments_List_Activity.commentList;
        final City_Comments_List_Activity commentsListActivity = this.activity;
        commentsListActivity.playSound();
        // equals is called on userId, so userId must be non-null here; a null getUserToken()
        // simply selects the else branch.
        if (commentsListActivity.userId.equals(commentsListActivity.getUserToken())) {
            // The dialog listener is given only the activity, so the message id has to be stored
            // on the activity before the dialog opens.
            commentsListActivity.pendingUserId = commentsListActivity.messageId;
            final String[] items = {commentsListActivity.getResources().getString(2131886245)};
            final AlertDialog.Builder builder = new AlertDialog.Builder(commentsListActivity);
            builder.setItems(items, new app.listeners2.DeleteMessageDialogListener(commentsListActivity));
            builder.setCancelable(true);
            builder.create().show();
        } else {
            final String messageId = commentsListActivity.messageId;
            final String userId = commentsListActivity.userId;
            commentsListActivity.pendingUserId = messageId;
            final String string = commentsListActivity.getResources().getString(2131886616);
            // noMessage chooses between two resource strings for the second entry; the position of
            // each string in the items array is the index the dialog passes to the listener.
            final String blockOption = commentsListActivity.noMessage
                    ? commentsListActivity.getResources().getString(2131886805)
                    : commentsListActivity.getResources().getString(2131886151);
            final AlertDialog.Builder builder = new AlertDialog.Builder(commentsListActivity);
            builder.setItems(new String[]{string, blockOption}, new app.listeners2.ReportMessageDialogListener(commentsListActivity, userId));
            builder.setCancelable(true);
            builder.create().show();
        }
    }
}
