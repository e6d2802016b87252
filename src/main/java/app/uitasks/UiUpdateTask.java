package app.uitasks;

import tat.example.ildar.seer.Main_Activity;

/**
 * Kind 1 (MainActivityInitializer, once the views are bound): brings the map controls in line
 * with the activity's state.
 */
public final class UiUpdateTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiUpdateTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any other kind does nothing. A target that is not a Main_Activity throws
        // ClassCastException.
        if (kind == 1) {
            ((Main_Activity) target).updateMapTiltButton();
        }
    }
}
