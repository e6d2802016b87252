/*
 * Closes the dialog whose button was pressed by cancelling it, so any cancel listener set on that
 * dialog also runs. The clicked button id is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import tat.example.ildar.seer.Main_Activity;

/** Listener, который просто закрывает диалог. */
public final class DialogCancelListener implements DialogInterface.OnClickListener {

    public DialogCancelListener() {}

    @Override
    public void onClick(DialogInterface dialog, int id) {
        int static_brute_nums = Main_Activity.bruteNums;
        dialog.cancel();
    }
}
