/*
 * Runnable that shares one class across four actions and picks one by kind, casting target to
 * match. Kind 0 sets createEnabled to 1 on the groups activity reached through the callback. Kind
 * 1 passes target to vt0.g. Kind 2 makes the profile activity's progress bar visible. Any other
 * kind counts down a counter held on a n1.g_2 object.
 */
package app.listeners3;

import com.yandex.mobile.ads.impl.vt0;

import tat.example.ildar.seer.groups.GroupYesCheckCallback;
import tat.example.ildar.seer.profile.My_Profile_Activity;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable2(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            // The cast and the field chain fail at run time if target is not a
            // GroupYesCheckCallback whose holder and activity are set.
            case 0:
                ((GroupYesCheckCallback) obj).groupsHolder.activity.createEnabled = 1;
                return;
            case 1:
                vt0.g((vt0) obj);
                return;
            // Kind 2 calls setVisibility(0), which is View.VISIBLE.
            case 2:
                ((My_Profile_Activity.RequestHolder) obj).activity.progressBar.setVisibility(0);
                return;
            default:
                n1.g_2 counter = (n1.g_2) obj;
                // The decrement and check run while holding the lock on counter.a, so concurrent
                // runs cannot both see the same count. When counter.l is set, the count is left
                // unchanged.
                synchronized (counter.a) {
                    if (!counter.l) {
                        long remaining = counter.k - 1;
                        counter.k = remaining;
                        // For example, k = 1 becomes 0 and calls counter.a(), while k = 0 becomes
                        // -1 and passes an IllegalStateException to counter.b. Any value that is
                        // still positive just returns.
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                counter.b(new IllegalStateException());
                                return;
                            } else {
                                counter.a();
                                return;
                            }
                        }
                    }
                    return;
                }
        }
    }
}
