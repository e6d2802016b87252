/*
 * Handles a dialog click by closing the activity's current dialog and opening a new one with a
 * text field, titled and worded for the voice "next" prompt. The EditText is stored on the
 * activity as speedInput. The positive button gets a SpeedDialogClickListener built with only the
 * activity, so that field is how the typed value reaches it.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;

public final class EditTextDialogListener implements DialogInterface.OnClickListener {
    public final Main_Activity activity;

    public EditTextDialogListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int sessionId = Main_Activity.sessionId;
        Main_Activity activity = this.activity;
        activity.closeDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.edit_dialog_view, (ViewGroup) activity.findViewById(R.id.dialog_message_id));
        // speedInput is replaced on every click, so it always points at the field of the newest
        // dialog.
        activity.speedInput = (EditText) layout.findViewById(R.id.edit_data_id);
        builder.setView(layout);
        builder.setTitle(R.string.next_string);
        builder.setMessage(R.string.voice_next_message);
        // Only a positive button is set, so the dialog can be left only by that button or by the
        // usual cancel actions.
        builder.setPositiveButton(R.string.yes_string, new SpeedDialogClickListener(activity, 0));
        builder.create().show();
        // The dialog that was clicked is cancelled after the new one is shown.
        dialog.cancel();
    }
}
