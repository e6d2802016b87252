// Stand-in for an AppMetrica SDK internal (io.appmetrica.analytics, not served under these names): decides about a caught throwable.
package io.appmetrica.analytics.impl;

public interface H6 {
    boolean a(Throwable throwable);
}
