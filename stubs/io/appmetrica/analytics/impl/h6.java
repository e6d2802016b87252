// Stand-in for an AppMetrica SDK internal (io.appmetrica.analytics, not served under these names): The app never creates one (only dead R8-merged cases reach it), so this entry point has nothing to act on.
package io.appmetrica.analytics.impl;

public final class h6 {
    private h6() {
    }

    public static void a(h6 target) {
    }
}
