/*
 * Sets the activity's soundEnabled flag when SoundPool reports a sample loaded. Neither sampleId
 * nor status is checked, so a failed load sets the flag as well.
 */
package profile.listeners;

import android.media.SoundPool;

import tat.example.ildar.seer.profile.My_Profile_Activity;

public final class ProfileSoundListener implements SoundPool.OnLoadCompleteListener {
    public final My_Profile_Activity activity;

    public ProfileSoundListener(My_Profile_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadComplete(SoundPool pool, int sampleId, int status) {
        activity.soundEnabled = true;
    }
}
