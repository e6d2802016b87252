/*
 * Hides the progress bar of the activity reached through the callback's handler. It uses 4
 * (View.INVISIBLE), so the bar keeps its layout space.
 */
package app.listeners3;

import tat.example.ildar.seer.groups.GroupChangeCallback2;

public final class HideViewTaskRunnable implements Runnable {
    public final GroupChangeCallback2 holder;

    public HideViewTaskRunnable(GroupChangeCallback2 groupChangeCallback2) {
        this.holder = groupChangeCallback2;
    }

    @Override
    public final void run() {
        this.holder.handler.activity.progressBar.setVisibility(4);
    }
}
