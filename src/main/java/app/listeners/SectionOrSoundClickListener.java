/*
 * Handles a click by mode. Mode 0 plays the main screen's click sound and opens screenLink. Any
 * other mode plays the privacy screen's sound when soundEnabled is set. The stored activity is
 * cast per mode, so a mismatch throws ClassCastException.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.menu.Privacy_Activity;

/** Универсальный «клик ⇒ открыть секцию или звук». */
public final class SectionOrSoundClickListener implements View.OnClickListener {

    public final int mode;
    public final FragmentActivity fragment;

    public SectionOrSoundClickListener(
            FragmentActivity fragment, int mode) {
        this.mode   = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                int static_brute_nums = Main_Activity.bruteNums;
                Main_Activity activity = (Main_Activity) fragment;
                activity.playClickSound();
                activity.openLink(activity.screenLink);
                break;
            }
            default: {
                int static_brute_nums = Privacy_Activity.DEFAULT_EEA_USER;
                Privacy_Activity activity = (Privacy_Activity) fragment;
                if (activity.soundEnabled) {
                    // SoundPool.play uses volume 0.12 on both channels, priority 1, no loop and
                    // normal rate 1.0. These are the same settings as the main screen's click
                    // sound in ViewOrSoundRunnable.
                    activity.soundPool.play(activity.soundId, 0.12F, 0.12F, 1, 0, 1.0f);
                }
                break;
            }
        }
    }
}
