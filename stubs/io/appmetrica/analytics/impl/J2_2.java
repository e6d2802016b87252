// Stand-in for an AppMetrica SDK internal (io.appmetrica.analytics, not served under these names): b(activityManager) reads the device's memory state.
package io.appmetrica.analytics.impl;

import android.app.ActivityManager;

public final class J2_2 {
    private J2_2() {
    }

    public static ActivityManager.MemoryInfo b(ActivityManager activityManager) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return info;
    }
}
