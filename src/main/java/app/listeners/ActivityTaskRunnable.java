/*
 * Runs one of three deferred jobs, chosen by the kind and target given at construction. Kind 0
 * queues MarketDialogRunnable kind 0 on a Main_Activity's UI thread. Kind 1 hides the progress bar
 * reached through a GroupCreateCallback2. Any other kind starts a profile load on a
 * My_Profile_Activity.
 */
package app.listeners;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.GroupCreateCallback2;
import tat.example.ildar.seer.profile.My_Profile_Activity;

public final class ActivityTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityTaskRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                {
                    int code = Main_Activity.defaultCode;
                    Main_Activity mainActivity = (Main_Activity) obj;
                    mainActivity.getClass();
                    // runOnUiThread runs the job at once if already on the UI thread and otherwise
                    // posts it there.
                    mainActivity.runOnUiThread(new MarketDialogRunnable(0, mainActivity));
                    return;
                }
            case 1:
                ((GroupCreateCallback2) obj).createTask.activity.progressBar.setVisibility(4);
                return;
            default:
                {
                    int code = My_Profile_Activity.defaultCode;
                    My_Profile_Activity profileActivity = (My_Profile_Activity) obj;
                    // A fresh inner LoadProfileRequest bound to this activity is handed to the
                    // static loadProfile.
                    My_Profile_Activity.LoadProfileRequest.loadProfile(profileActivity.new LoadProfileRequest());
                    return;
                }
        }
    }
}
