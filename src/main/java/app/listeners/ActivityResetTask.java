/*
 * Runs one of three actions on the UI side, picked by the mode fixed at construction and applied
 * to the untyped target. Each branch casts target to the type it expects, so a mismatched mode and
 * target fails with a ClassCastException when the task runs.
 */
package app.listeners;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.GroupChangeCallback2;

public final class ActivityResetTask implements Runnable {
    public final Object target;
    public final int mode;

    public ActivityResetTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        // Mode 0 expects a Main_Activity and mode 1 a GroupChangeCallback. Every other mode,
        // negatives included, takes the default branch.
        switch (mode) {
            case 0: {
                int sessionId = Main_Activity.sessionId;
                Main_Activity activity = (Main_Activity) target;
                activity.closeDialog();
                // The current voice mode and target are copied into the saved fields before
                // startVoice is called.
                activity.savedVoice = activity.voiceMode;
                activity.savedTarget = activity.voiceTarget;
                activity.startVoice();
                break;
            }
            case 1: {
                GroupChangeCallback2 callback = (GroupChangeCallback2) target;
                // 4 is View.INVISIBLE, so the bar disappears but keeps its layout space.
                callback.handler.activity.progressBar.setVisibility(4);
                break;
            }
            default: {
                // Here target must be an Object[], which is passed whole to r1_2.a.
                io.appmetrica.analytics.impl.r1_2.a((Object[]) target);
                break;
            }
        }
    }
}
