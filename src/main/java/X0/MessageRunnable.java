package X0;

import android.view.Gravity;
import android.view.WindowManager;

import tat.example.ildar.seer.groups.Group_Create_Message_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

/**
 * App Runnable that R8 moved into package X0 (not library code). Kind 1 shows payload as the message
 * composer's centred toast, replacing the one still on screen.
 */
public final class MessageRunnable implements Runnable {
    public final Object target;

    public final int kind;

    public final Object payload;

    public MessageRunnable(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                Group_Create_Message_Activity activity = (Group_Create_Message_Activity) target;
                // A window token that is already gone raises BadTokenException; it is caught and
                // the toast is dropped.
                try {
                    // Shown also while the composer closes: the notice of a refused post comes after its close.
                    if (activity.toast != null) {
                        activity.toast.cancel();
                    }
                    // The field keeps this toast so that the next message can cancel it.
                    activity.toast = My_Profile_Activity.CustomToast.makeCustomToast(activity, (String) payload);
                    activity.toast.setGravity(Gravity.CENTER, 0, 0);
                    activity.toast.show();
                } catch (WindowManager.BadTokenException e) {
                }
                break;
            }
        }
    }
}
