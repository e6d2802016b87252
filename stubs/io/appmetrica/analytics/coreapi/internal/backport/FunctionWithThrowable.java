// Stand-in for an AppMetrica SDK internal (io.appmetrica.analytics, not served under these names): a function that may throw.
package io.appmetrica.analytics.coreapi.internal.backport;

public interface FunctionWithThrowable<I, O> {
    O apply(I input) throws Throwable;
}
