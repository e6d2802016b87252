/*
 * Plays the main screen's click sound and opens sectionLink through openLink. Apart from the link
 * field, it matches OpenScreenClickListener.
 */
package app.listeners;

import android.view.View;

import tat.example.ildar.seer.Main_Activity;

/** Listener открытия секции по клику. */
public final class OpenSectionClickListener implements View.OnClickListener {
    public final Main_Activity activity;

    public OpenSectionClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int static_brute_nums = Main_Activity.bruteNums;
        activity.playClickSound();
        activity.openLink(activity.sectionLink);
    }
}
