/*
 * SoundPool load listener that sets soundEnabled on the open-content activity for any finished
 * load, whatever its status value.
 */
package app.listeners3;

import android.media.SoundPool;

import tat.example.ildar.seer.groups.Group_Open_Content_Activity;

public final class OpenContentSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final Group_Open_Content_Activity activity;

    public OpenContentSoundLoadListener(Group_Open_Content_Activity group_Open_Content_Activity) {
        this.activity = group_Open_Content_Activity;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        this.activity.soundEnabled = true;
    }
}
