package app.listeners;

import tat.example.ildar.seer.Main_Activity;

/**
 * Kind 0 (the sheet label beside the share icon): shares/reposts the selected marker, as the icon
 * does (RepostMarkerClickListener 0).
 */
public final class MainActivityUiTask implements Runnable {
    public final int kind;
    public final Object target;

    public MainActivityUiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only kind 0 acts. performClick runs the icon's own listener, so both paths share one
        // share action.
        if (kind == 0) {
            ((Main_Activity) target).chooseLocationIcon.performClick();
        }
    }
}
