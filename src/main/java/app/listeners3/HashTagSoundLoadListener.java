/*
 * Sound-pool load callback that sets soundEnabled on the hashtag list activity when a sample
 * finishes loading. The sample id and status are not checked, so any completion sets the flag.
 */
package app.listeners3;

import android.media.SoundPool;

import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;

public final class HashTagSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final Group_HashTags_List_Activity activity;

    public HashTagSoundLoadListener(Group_HashTags_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadComplete(SoundPool sp, int sid, int status) {
        this.activity.soundEnabled = true;
    }
}
