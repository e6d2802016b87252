/*
 * Sound-pool load callback that sets a soundEnabled flag on its owning activity. kind picks the
 * cast: 0 treats the owner as a Group_Comments_List_Activity, and any other value as a
 * Privacy_Activity.
 */
package app.listeners3;

import android.media.SoundPool;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.menu.Privacy_Activity;
import androidx.appcompat.app.AppCompatActivity;

/** Marks the owning activity's sound as loaded. */
public final class ActivityReadySoundListener implements SoundPool.OnLoadCompleteListener {
    public final int kind;
    public final AppCompatActivity owner;

    public ActivityReadySoundListener(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onLoadComplete(SoundPool sp, int sid, int status) {
        // The sample id and status are not checked, so the flag is set on any completion. A kind
        // that does not match the owner's real class throws ClassCastException.
        switch (kind) {
            case 0: {
                ((Group_Comments_List_Activity) owner).soundEnabled = true;
                break;
            }
            default: {
                ((Privacy_Activity) owner).soundEnabled = true;
                break;
            }
        }
    }
}
