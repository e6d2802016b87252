/*
 * Marks sound playback as ready when a SoundPool finishes loading, on one of three screens chosen
 * by kind: 0 for Cities_List_Activity, 1 for Group_Messages_List_Activity, and any other value for
 * About_Activity. The target passed in must match the kind, or the cast throws ClassCastException.
 */
package app.listeners2;

import android.media.SoundPool;

import tat.example.ildar.seer.cities.Cities_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.menu.About_Activity;
import androidx.appcompat.app.AppCompatActivity;

public final class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    public final int kind;
    public final AppCompatActivity target;

    public SoundLoadCompleteListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // The load status and sample id are ignored, so any completion sets the flag.
        switch (kind) {
            case 0:
                Cities_List_Activity activity = (Cities_List_Activity) target;
                activity.soundEnabled = true;
                return;
            case 1:
                Group_Messages_List_Activity receiver = (Group_Messages_List_Activity) target;
                receiver.soundEnabled = true;
                return;
            default:
                About_Activity sender = (About_Activity) target;
                sender.soundEnabled = true;
        }
    }
}
