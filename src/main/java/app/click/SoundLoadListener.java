/*
 * SoundPool load listener that sets the feed activity's soundEnabled flag when a sample finishes
 * loading. It sets the flag on every completion call, whatever the sample id or status.
 */
package app.click;

import android.media.SoundPool;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;

public final class SoundLoadListener implements android.media.SoundPool.OnLoadCompleteListener {
    public final Feed_Posts_List_Activity activity;

    public SoundLoadListener(Feed_Posts_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadComplete(SoundPool sp, int sampleId, int status) {
        activity.soundEnabled = true;
    }
}
