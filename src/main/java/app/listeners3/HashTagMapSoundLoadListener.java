/*
 * SoundPool load listener that sets soundEnabled on the hash-tag map activity once any sample
 * finishes loading, whatever its status value.
 */
package app.listeners3;

import android.media.SoundPool;

import tat.example.ildar.seer.groups.Group_HashTag_Map_Activity;

public final class HashTagMapSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final Group_HashTag_Map_Activity activity;

    public HashTagMapSoundLoadListener(Group_HashTag_Map_Activity group_HashTag_Map_Activity) {
        this.activity = group_HashTag_Map_Activity;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        this.activity.soundEnabled = true;
    }
}
