package app.listeners3;

import android.content.DialogInterface;

/** Dialog button listener of the group messages list that takes no action. */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    /**
     * Does nothing; any closing comes from the dialog itself.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
