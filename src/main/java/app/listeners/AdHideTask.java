/*
 * Runnable that follows the holder callback's links back to an activity and hides a view there.
 * Mode 0 also re-shows the banner and marks the ad footer hidden. Any other mode only hides a
 * group progress bar.
 */
package app.listeners;

import okhttp3.Callback;

import tat.example.ildar.seer.ConfigCallback;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.GroupChangeCallback;

public final class AdHideTask implements Runnable {
    public final Callback holder;
    public final int mode;

    public AdHideTask(Callback holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ConfigCallback callback = (ConfigCallback) holder;
                Main_Activity.BackgroundTask task = callback.holder;
                // showBanner is called on the owning activity before its footer is hidden.
                Main_Activity.showBanner(task.owner);
                Main_Activity activity = task.owner;
                // 8 is View.GONE, so the footer also gives up its layout space. adVisible is
                // cleared alongside it.
                activity.footer.setVisibility(8);
                activity.adVisible = false;
                break;
            }
            default: {
                GroupChangeCallback callback = (GroupChangeCallback) holder;
                // Any nonzero mode lands here, so holder must then be a GroupChangeCallback.
                callback.changeHolder.activity.progressBar.setVisibility(8);
                break;
            }
        }
    }
}
