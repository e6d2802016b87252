/*
 * Marks the create-message screen's sound as ready once SoundPool finishes loading a sample,
 * whatever sample id or load status it reports.
 */
package app.listeners2;

import android.media.SoundPool;

import tat.example.ildar.seer.cities.City_Create_Message_Activity;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    public final City_Create_Message_Activity activity;

    public SoundLoadListener(City_Create_Message_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadComplete(SoundPool sp, int id, int status) {
        activity.soundEnabled = true;
    }
}
