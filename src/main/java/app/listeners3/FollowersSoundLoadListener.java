/*
 * SoundPool load listener that sets soundEnabled on the followers activity once a sample has
 * loaded, so later click sounds can play. It sets the flag for any sample and any status value.
 */
package app.listeners3;

import android.media.SoundPool;

import tat.example.ildar.seer.groups.Group_Followers_List_Activity;

public final class FollowersSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final Group_Followers_List_Activity activity;

    public FollowersSoundLoadListener(Group_Followers_List_Activity group_Followers_List_Activity) {
        this.activity = group_Followers_List_Activity;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        this.activity.soundEnabled = true;
    }
}
