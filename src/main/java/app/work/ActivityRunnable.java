package app.work;

import app.listeners.DialogCheckRunnable;
import tat.example.ildar.seer.Main_Activity;

/**
 * Kind 2 (DialogCheckRunnable mode 0, off the UI thread): runs the launch-count dialog checks on
 * the UI thread, where their dialogs can be shown.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            // Called directly rather than on a new thread, so mode 1 runs on the thread that runs
            // this task.
            new DialogCheckRunnable((Main_Activity) target, 1).run();
        }
    }
}
