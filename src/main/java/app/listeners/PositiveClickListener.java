package app.listeners;

import android.content.DialogInterface;

import tat.example.ildar.seer.Main_Activity;

/**
 * OK of the start-up location hint (DialogRunnable 0): asks for the location permission, or with
 * it granted checks the location settings and starts the updates.
 */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final Main_Activity activity;

    public PositiveClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored; any press of this button proceeds to requestLocation after
        // the sound.
        activity.playSound();
        activity.requestLocation();
    }
}
