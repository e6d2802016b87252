/*
 * Plays the main screen's click sound and then cancels the dialog, so the sound call runs before
 * any cancel listener of that dialog. The clicked button id is not used.
 */
package app.listeners;

import android.content.DialogInterface;

import tat.example.ildar.seer.Main_Activity;

/** Listener для кнопки «Закрыть» в диалоге. */
public final class DismissAndResetListener implements DialogInterface.OnClickListener {
    public final Main_Activity activity;

    public DismissAndResetListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        int static_brute_nums = Main_Activity.bruteNums;
        activity.playClickSound();
        dialog.cancel();
    }
}
