package app.listeners3;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import androidx.appcompat.app.AlertDialog;

/** Listener for the agree button of the group messages list terms popup: when the agree checkbox is checked
 *  it continues to the new message and stores the acceptance, otherwise it shows the agree-to-terms reminder. */
public final class TermsCheckListener implements View.OnClickListener {

    public final Group_Messages_List_Activity activity;
    public final CheckBox termsCheckBox;
    public final AlertDialog dialog;

    public TermsCheckListener(Group_Messages_List_Activity activity, CheckBox termsCheckBox, AlertDialog dialog) {
        this.activity = activity;
        this.termsCheckBox = termsCheckBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Group_Messages_List_Activity a = activity;
        // The boxed value is unboxed for the comparison, so this is true only when the box is
        // checked.
        if (Integer.valueOf(termsCheckBox.isChecked() ? 1 : 0) == 1) {
            dialog.dismiss();
            // The create screen is opened before the acceptance is stored.
            a.openCreateMessage();
            SharedPreferences.Editor editor = a.prefs.edit();
            // termsofuse = 1 records the acceptance; apply() writes it to disk later.
            editor.putInt("termsofuse", 1);
            editor.apply();
        } else {
            // An unchecked box leaves the popup open and shows the reminder.
            a.showMessage(a.getResources().getString(R.string.check_agree_terms));
        }
    }
}
