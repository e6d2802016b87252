/*
 * Makes the group-creation screen's progress bar visible, reaching the activity through the client
 * holder; the bar is read only when the task runs, so the holder's activity must be set by then.
 */
package app.listeners3;

import android.view.View;
import android.widget.ProgressBar;

import tat.example.ildar.seer.groups.Group_Create_Activity;

public final class ShowProgressRunnable implements Runnable {
    public final Group_Create_Activity.ClientHolder clientHolder;

    public ShowProgressRunnable(Group_Create_Activity.ClientHolder holder) {
        this.clientHolder = holder;
    }

    @Override
    public final void run() {

        ProgressBar progressBar = this.clientHolder.activity.progressBar;
        progressBar.setVisibility(View.VISIBLE);
    }
}
