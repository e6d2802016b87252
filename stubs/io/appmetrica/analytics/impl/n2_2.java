// Stand-in for an AppMetrica SDK internal (io.appmetrica.analytics, not served under these names): a(throwable) is the SDK's throwable filter; the stand-in singles out none.
package io.appmetrica.analytics.impl;

public final class n2_2 {
    private n2_2() {
    }

    public static boolean a(Throwable throwable) {
        return false;
    }
}
