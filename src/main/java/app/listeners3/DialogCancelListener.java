package app.listeners3;

import android.content.DialogInterface;

/** Dialog button listener of the group messages list that cancels the dialog. */
public final class DialogCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() also runs the dialog's cancel listener, which dismiss() would not.
        dialog.cancel();
    }
}
