// Stand-in for a library's thread-priority task holder (alias PriorityRequest) that the R8-merged
// ToastOrThreadPolicyRunnable's default case reads; the app never makes one.
package threads;

import android.os.StrictMode;

public final class PriorityRequest {
    public int priority;
    public StrictMode.ThreadPolicy policy;
}
