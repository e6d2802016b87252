/*
 * Hides the group-creation screen's progress bar, reached through the callback's handler, setting
 * it to INVISIBLE so its layout space is kept; the chain is read only when the task runs.
 */
package app.listeners3;

import android.view.View;
import android.widget.ProgressBar;

public final class HideProgressRunnable implements Runnable {
    public final tat.example.ildar.seer.groups.GroupCreateResultCallback holder;


    public HideProgressRunnable(tat.example.ildar.seer.groups.GroupCreateResultCallback holder) {

        this.holder = holder;
    }

    @Override
    public final void run() {
            ProgressBar progressBar = holder.handler.activity.progressBar;
            progressBar.setVisibility(View.INVISIBLE);

        }

    }
