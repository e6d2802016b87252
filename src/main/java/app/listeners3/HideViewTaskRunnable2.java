/*
 * Hides the progress bar of the activity reached through this info callback's handler. The value 4
 * is View.INVISIBLE, which keeps the bar's layout space.
 */
package app.listeners3;

import tat.example.ildar.seer.groups.GroupInfoCallback2;

public final class HideViewTaskRunnable2 implements Runnable {
    public final GroupInfoCallback2 holder;

    public HideViewTaskRunnable2(GroupInfoCallback2 groupInfoCallback2) {
        this.holder = groupInfoCallback2;
    }

    @Override
    public final void run() {
        this.holder.handler.activity.progressBar.setVisibility(4);
    }
}
