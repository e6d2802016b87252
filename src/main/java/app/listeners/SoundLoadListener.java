/*
 * Marks the main screen's soundLoaded flag once its SoundPool reports a finished load. sampleId
 * and status are not read, so any completed load sets the flag.
 */
package app.listeners;

import android.media.SoundPool;

import tat.example.ildar.seer.Main_Activity;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final Main_Activity activity;

    public SoundLoadListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool sp, int sampleId, int status) {
        activity.soundLoaded = true;
    }
}
