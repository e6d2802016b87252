/*
 * Runs one small UI action chosen by mode on a target cast to the type that mode expects. Mode 0
 * plays the main screen's click sound. Modes 1 and 2 hide the progress indicator of a group-change
 * or comment-info screen. Any other mode passes the target to xf2.i.
 */
package app.listeners;

import android.view.View;

import com.yandex.mobile.ads.impl.xf2;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.CommentInfoCallback;
import tat.example.ildar.seer.groups.GroupChangeResultCallback;

public final class ViewOrSoundRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public ViewOrSoundRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // Воспроизвести звук нажатия
                Main_Activity activity = (Main_Activity) target;
                activity.soundPool.play(activity.clickSoundId, 0.12f, 0.12f, 1, 0, 1.0f);
                break;
            }
            case 1: {
                ((GroupChangeResultCallback) target).changeHolder.activity.progressBar.setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {
                ((CommentInfoCallback) target).handler.activity.loadingBar.setVisibility(View.INVISIBLE);
                break;
            }
            default: {
                xf2.i((xf2) target);
                break;
            }
        }
    }
}
