/*
 * Dialog button listener whose onClick only reads a static field of My_Profile_Activity, so
 * pressing the button runs no action of its own.
 */
package profile.listeners;

import android.content.DialogInterface;

import tat.example.ildar.seer.profile.My_Profile_Activity;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = My_Profile_Activity.defaultCode;
    }
}
