/*
 * Dialog button handler that plays the hash-tag map activity's click sound, but only after a
 * sample has finished loading.
 */
package app.listeners3;

import android.content.DialogInterface;

import tat.example.ildar.seer.groups.Group_HashTag_Map_Activity;

public final class PlaySoundOnConfirmListener implements DialogInterface.OnClickListener {
    public final Group_HashTag_Map_Activity activity;

    public PlaySoundOnConfirmListener(Group_HashTag_Map_Activity group_HashTag_Map_Activity) {
        this.activity = group_HashTag_Map_Activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Group_HashTag_Map_Activity group_HashTag_Map_Activity = this.activity;
        // soundEnabled becomes true only after the activity's load listener fires, so clicks
        // before then are silent.
        if (group_HashTag_Map_Activity.soundEnabled) {
            // Plays at volume 0.12 on both channels, with priority 1, no looping (0) and normal
            // rate (1.0).
            group_HashTag_Map_Activity.soundPool.play(group_HashTag_Map_Activity.clickSoundId, 0.12f, 0.12f, 1, 0, 1.0f);
        }
    }
}
