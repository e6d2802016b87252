/*
 * Hides the progress bar (value 4, View.INVISIBLE) of the activity reached through an OkHttp
 * callback. Kind 0 reaches it through a followers load callback, and any other kind through a
 * messages load callback.
 */
package app.listeners3;

import tat.example.ildar.seer.groups.GroupFollowersLoadCallback;
import tat.example.ildar.seer.groups.GroupMessagesLoadCallback;
import okhttp3.Callback;

public final class ViewHideDispatchRunnable implements Runnable {
    public final int kind;
    /**
     * Its runtime type must match kind: a GroupFollowersLoadCallback for 0, or a
     * GroupMessagesLoadCallback otherwise. A mismatch throws ClassCastException in run.
     */
    public final Callback target;

    public ViewHideDispatchRunnable(Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void run() {
        // Only kind 0 takes the followers branch; every other value falls into the messages
        // branch.
        switch (this.kind) {
            case 0:
                ((GroupFollowersLoadCallback) this.target).loader.owner.progressBar.setVisibility(4);
                return;
            default:
                ((GroupMessagesLoadCallback) this.target).activityHolder.activity.progressBar.setVisibility(4);
                return;
        }
    }
}
