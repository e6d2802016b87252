/*
 * SoundPool load listener that sets soundEnabled on the groups activity for any completed load,
 * whatever its sample and status values.
 */
package app.listeners3;

import android.media.SoundPool;

import tat.example.ildar.seer.groups.Groups_List_Activity;

public final class GroupsSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final Groups_List_Activity activity;

    public GroupsSoundLoadListener(Groups_List_Activity groups_List_Activity) {
        this.activity = groups_List_Activity;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        this.activity.soundEnabled = true;
    }
}
