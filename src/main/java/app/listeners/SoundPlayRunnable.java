/*
 * Kind 0 plays the click sound from a Main_Activity's SoundPool. Any other kind hides a
 * group-creation progress bar reached through a GroupCreateCallback2.
 */
package app.listeners;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.GroupCreateCallback2;

public final class SoundPlayRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SoundPlayRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                {
                    Main_Activity main_Activity = (Main_Activity) obj;
                    // Plays on both channels at volume 0.12 with priority 1, no loop (0) and
                    // normal rate 1.0.
                    main_Activity.soundPool.play(main_Activity.clickSoundId, 0.12f, 0.12f, 1, 0, 1.0f);
                    return;
                }
            default:
                ((GroupCreateCallback2) obj).createTask.activity.progressBar.setVisibility(4);
                return;
        }
    }
}
