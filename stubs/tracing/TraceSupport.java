// Stand-in for androidx.core's TraceCompat internals (alias tracing.TraceSupport): traceMethod is the private
// reflective trace method that the R8-merged MultiTaskRunnable (kind 1) reads only to load the class.
package tracing;

import java.lang.reflect.Method;

public final class TraceSupport {
    public static Method traceMethod;

    private TraceSupport() {
    }
}
