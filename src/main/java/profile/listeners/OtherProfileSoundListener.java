/*
 * Sets the activity's soundEnabled flag when SoundPool reports a sample loaded. Neither sampleId
 * nor status is checked, so a failed load sets the flag as well.
 */
package profile.listeners;

import android.media.SoundPool;

import tat.example.ildar.seer.profile.Other_Profile_Activity;

public final class OtherProfileSoundListener implements SoundPool.OnLoadCompleteListener {
    public final Other_Profile_Activity activity;

    public OtherProfileSoundListener(Other_Profile_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadComplete(SoundPool pool, int sampleId, int status) {
        activity.soundEnabled = true;
    }
}
