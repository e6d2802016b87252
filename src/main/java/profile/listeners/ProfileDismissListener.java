/*
 * Dialog button handler that only cancels the dialog, without the click sound the other cancel
 * listeners play.
 */
package profile.listeners;

import android.content.DialogInterface;

import tat.example.ildar.seer.profile.My_Profile_Activity;

public final class ProfileDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = My_Profile_Activity.defaultCode;
        dialog.cancel();
    }
}
