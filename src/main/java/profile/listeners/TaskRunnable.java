/*
 * Runnable that dispatches on tag. Tag 0 treats the target as a UsimCallback and sets the progress
 * bar visibility of the activity it belongs to. Every other tag treats the target as a
 * PendingAction and calls perform. A target of the wrong type for its tag throws
 * ClassCastException.
 */
package profile.listeners;

import tat.example.ildar.seer.profile.UsimCallback;

import work.PendingAction;

public final class TaskRunnable implements Runnable {
    public final int tag;
    public final Object target;

    public TaskRunnable(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void run() {
        // The tag selects how the target is handled.
        switch (tag) {
            case 0:
                ((UsimCallback) target).owner.activity.progressBar.setVisibility(4);
                return;
            default:
                ((PendingAction) target).perform();
                return;
        }
    }
}
