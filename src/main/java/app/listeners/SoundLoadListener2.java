package app.listeners;

import android.media.SoundPool;

import tat.example.ildar.seer.Open_Image_Activity;

/**
 * Слушатель загрузки звука для Open_Image_Activity.<br/>
 * Устанавливает флаг soundLoaded = true после загрузки.
 */
public final class SoundLoadListener2 implements SoundPool.OnLoadCompleteListener {

    public final Open_Image_Activity activity;

    /**
     * @param activity активность просмотра изображения
     */
    public SoundLoadListener2(Open_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int soundId, int status) {
        // The flag is set for every load callback, whatever the soundId or status. A failed load
        // therefore still marks the sound as loaded.
        this.activity.soundLoaded = true;
    }
}
