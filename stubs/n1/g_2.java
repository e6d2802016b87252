// Stand-in for ExoPlayer's package-private AsynchronousMediaCodecCallback (R8 name n1.g_2) as the R8-merged
// DispatchRunnable2 (default case, its flush countdown) uses it: lock a, pending flush count k, shut-down flag
// l; a() completes the flush, b(e) records a failure. ExoPlayer runs its own countdown, so none is ever made.
package n1;

public final class g_2 {
    public final Object a = new Object();
    public long k;
    public boolean l;

    private g_2() {
    }

    public void a() {
    }

    public void b(IllegalStateException e) {
    }
}
