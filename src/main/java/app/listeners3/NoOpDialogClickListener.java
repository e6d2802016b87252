/*
 * Dialog button handler that takes no action of its own: it only reads a static flag of the
 * group-creation screen, and the dialog closes as usual.
 */
package app.listeners3;

import android.content.DialogInterface;

import tat.example.ildar.seer.groups.Group_Create_Activity;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultFlag = Group_Create_Activity.DEFAULT_FLAG;
    }
}
