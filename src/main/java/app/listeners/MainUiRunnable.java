package app.listeners;

import tat.example.ildar.seer.Main_Activity;

/**
 * Kind 0 (posted by MainActivityInitRunnable once the map exists): applies the "ProbkiInfo"
 * setting to the map's traffic layer.
 */
public final class MainUiRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MainUiRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            Main_Activity activity = (Main_Activity) target;
            // map must already exist, which is why this is posted only after it does. showTraffic
            // holds the stored setting.
            activity.map.setTrafficEnabled(activity.showTraffic);
        }
    }
}
