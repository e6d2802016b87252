// Stand-in for an AppMetrica SDK internal (io.appmetrica.analytics, not served under these names): The app never creates one (only dead R8-merged cases reach it), so this entry point has nothing to act on.
package io.appmetrica.analytics.impl;

public final class l2_2 {
    private l2_2() {
    }

    public static void a(l2_2 target) {
    }
}
