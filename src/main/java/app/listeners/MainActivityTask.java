/*
 * Runnable for Main_Activity voice control. Mode 0 closes the dialog, copies voiceMode and
 * voiceTarget into the saved fields, then calls startVoice. Any other mode calls resumeVoice.
 */
package app.listeners;

import tat.example.ildar.seer.Main_Activity;

public final class MainActivityTask implements Runnable {
    public final Main_Activity activity;
    public final int mode;

    public MainActivityTask(Main_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Main_Activity activity = this.activity;
        switch (mode) {
            case 0: {
                int sessionId = Main_Activity.sessionId;
                activity.closeDialog();
                // The saved fields are written before startVoice is called.
                activity.savedVoice = activity.voiceMode;
                activity.savedTarget = activity.voiceTarget;
                activity.startVoice();
                break;
            }
            default: {
                int sessionId = Main_Activity.sessionId;
                activity.resumeVoice();
                break;
            }
        }
    }
}
