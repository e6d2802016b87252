/*
 * Runs one of two actions chosen by kind. Kind 0 shows a centered custom toast on the
 * group-editing screen, cancelling the activity's previous toast first. Any other kind applies a
 * thread priority and an optional StrictMode thread policy from a PriorityRequest to the current
 * thread, then runs the wrapped command on that thread.
 */
package app.listeners3;

import android.os.StrictMode;
import android.view.Gravity;
import android.view.WindowManager;

import tat.example.ildar.seer.groups.Group_Change_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import threads.PriorityRequest;

public final class ToastOrThreadPolicyRunnable implements Runnable {

    public final Object target;

    public final Object payload;

    public final int kind;

    public ToastOrThreadPolicyRunnable(Object target, int kind, Object payload){
        this.payload = payload;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object target = this.target;
        final Object payload = this.payload;
        switch (kind) {

            case 0 : {
                String message = (String) payload;
                Group_Change_Activity activity = (Group_Change_Activity) target;
                // A BadTokenException from a closed window is swallowed, so a toast for a closing
                // screen is just dropped.
                try {
                    if (!activity.isFinishing()) {
                        // The previous toast is cancelled before the field is replaced, and the
                        // new toast is kept in the field so the next call can cancel it in turn.
                        if (activity.toast != null) {
                            activity.toast.cancel();
                        }
                        activity.toast = My_Profile_Activity.CustomToast.makeCustomToast(activity, message);
                        activity.toast.setGravity(Gravity.CENTER, 0, 0);
                        activity.toast.show();
                    }
                } catch (WindowManager.BadTokenException e) {
                }
                break;
            }

            default : {
                // run the task with the requested thread priority and policy
                PriorityRequest request = (PriorityRequest) target;
                Runnable command = (Runnable) payload;
                // The priority and policy apply to the thread that calls run and stay in effect
                // after the command returns. A null policy keeps the thread's current policy.
                android.os.Process.setThreadPriority(request.priority);
                StrictMode.ThreadPolicy threadPolicy = request.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                command.run();
            }
        }
    }

}
