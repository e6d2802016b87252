/*
 * Dialog button listener that takes no action of its own, leaving the AlertDialog to close after
 * the press as it normally does.
 */
package app.listeners;

import android.content.DialogInterface;

import tat.example.ildar.seer.Main_Activity;

public final class NoOpClickListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int sessionId = Main_Activity.sessionId;
    }
}
