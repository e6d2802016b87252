/*
 * Sets soundEnabled on the message-creation activity when the SoundPool reports that a sample has
 * finished loading.
 */
package app.listeners3;

import android.media.SoundPool;

import tat.example.ildar.seer.groups.Group_Create_Message_Activity;

public final class GroupCreateSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final Group_Create_Message_Activity activity;

    public GroupCreateSoundLoadListener(Group_Create_Message_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // The flag is set whatever the status is, so a load that reports a non-zero status also
        // enables it.
        activity.soundEnabled = true;
    }
}
