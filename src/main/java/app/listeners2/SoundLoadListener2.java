/*
 * Sets soundOn on the comments activity once SoundPool reports that a sample has finished loading.
 * The status argument is not checked, so the flag is set whatever the load result.
 */
package app.listeners2;

import android.media.SoundPool;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;

public final class SoundLoadListener2
        implements SoundPool.OnLoadCompleteListener {

    public final City_Comments_List_Activity activity;

    public SoundLoadListener2(City_Comments_List_Activity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        activity.soundOn = true;
    }
}
