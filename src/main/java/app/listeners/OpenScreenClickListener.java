/*
 * Plays the main screen's click sound and opens screenLink through openLink. It behaves the same
 * as mode 0 of SectionOrSoundClickListener.
 */
package app.listeners;

import android.view.View;

import tat.example.ildar.seer.Main_Activity;

/** Listener открытия экрана по клику. */
public final class OpenScreenClickListener implements View.OnClickListener {
    public final Main_Activity activity;

    public OpenScreenClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int static_brute_nums = Main_Activity.bruteNums;
        activity.playClickSound();
        activity.openLink(activity.screenLink);
    }
}
