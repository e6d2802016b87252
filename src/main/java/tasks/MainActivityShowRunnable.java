package tasks;

import tat.example.ildar.seer.Main_Activity;

/**
 * Kind 1 (MessageCallback, a comment was deleted): shows the selected marker's comments again,
 * now without the deleted one.
 */
public final class MainActivityShowRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MainActivityShowRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            Main_Activity activity = (Main_Activity) target;
            // TextRequest.send first hides all ten comment slots, then reloads comments for the
            // marker still in posId/posType. The deleted comment's slot is cleared this way.
            Main_Activity.TextRequest.send(activity.new TextRequest(), activity.posId, activity.posType);
        }
    }
}
