package app.listeners3;

import android.content.Intent;
import android.view.View;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;
import androidx.appcompat.app.AlertDialog;

/** Listener of the group messages list terms popup: dismisses the popup, raises the pending-terms flag and
 *  opens the terms activity. */
public final class TermsAcceptListener implements View.OnClickListener {

    public final Group_Messages_List_Activity activity;
    public final AlertDialog dialog;

    public TermsAcceptListener(Group_Messages_List_Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Group_Messages_List_Activity a = activity;
        // The popup is dismissed before the terms activity starts.
        dialog.dismiss();
        // termsPending is raised before the terms activity is started.
        a.termsPending = true;
        a.startActivity(new Intent(a, Terms_Of_Use_Activity.class));
    }
}
