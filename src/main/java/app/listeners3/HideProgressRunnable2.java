/*
 * Sets the group-creation progress bar to INVISIBLE when run, reaching it through the callback's
 * handler and activity, which must both be set by then.
 */
package app.listeners3;

import android.view.View;
import android.widget.ProgressBar;

public final class HideProgressRunnable2 implements Runnable {
    public final tat.example.ildar.seer.groups.GroupCreateResultCallback holder;


    public HideProgressRunnable2(tat.example.ildar.seer.groups.GroupCreateResultCallback holder) {

        this.holder = holder;
    }

    @Override
    public final void run() {
        ProgressBar progressBar = holder.handler.activity.progressBar;
        progressBar.setVisibility(View.INVISIBLE);

    }

}
