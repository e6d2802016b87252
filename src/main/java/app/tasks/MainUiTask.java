package app.tasks;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;

/**
 * Kind 1 (DispatchRunnable2): the tapped map point is more than 15 km from the user, so no marker
 * options are offered; says so.
 */
public final class MainUiTask implements Runnable {
    public final int kind;
    public final Object target;

    public MainUiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            Main_Activity activity = (Main_Activity) target;
            // Any other kind does nothing. The text comes from a string resource, so it follows
            // the device locale.
            activity.showMessage(activity.getResources().getString(R.string.marker_point_far));
        }
    }
}
