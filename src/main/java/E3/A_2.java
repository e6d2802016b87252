package E3;

import android.view.Gravity;
import android.view.WindowManager;

import tat.example.ildar.seer.groups.Groups_List_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

/**
 * App Runnable that R8 moved into package E3 (not library code). Kind 2 shows payload as the
 * groups list's centred toast (used when a load returns no groups), replacing the one on screen.
 */
public final class A_2 implements Runnable {
    public final Object target;

    public final int kind;

    public final Object payload;

    public A_2(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                Groups_List_Activity activity = (Groups_List_Activity) target;
                // A window token that is already gone raises BadTokenException; it is caught here
                // and the toast is dropped.
                try {
                    // A finishing activity has no window to show the toast in, so then nothing is
                    // shown.
                    if (!activity.isFinishing()) {
                        // Cancelling the previous toast keeps messages from queueing behind each
                        // other.
                        if (activity.toast != null) {
                            activity.toast.cancel();
                        }
                        activity.toast = My_Profile_Activity.CustomToast.makeCustomToast(activity, (String) payload);
                        activity.toast.setGravity(Gravity.CENTER, 0, 0);
                        activity.toast.show();
                    }
                } catch (WindowManager.BadTokenException e) {
                }
                break;
            }
        }
    }
}
