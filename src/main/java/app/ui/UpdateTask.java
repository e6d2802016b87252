/*
 * Runs one UI step chosen by kind; only kind 3 acts. It casts target to the hashtag list activity
 * and payload to the message text.
 */
package app.ui;

import android.view.Gravity;
import android.view.WindowManager;

import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

/**
 * UI step posted with runOnUiThread. Kind 3 shows payload as the hashtag list's centred toast,
 * replacing the one on screen.
 */
public final class UpdateTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public UpdateTask(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Any kind other than 3 matches no case and does nothing.
        switch (kind) {
            case 3: {
                Group_HashTags_List_Activity activity = (Group_HashTags_List_Activity) target;
                try {
                    // A finishing activity gets no toast, because its window may already be going.
                    if (!activity.isFinishing()) {
                        if (activity.m_currentToast != null) {
                            // The previous toast is cancelled first, so rapid messages replace
                            // each other instead of queueing.
                            activity.m_currentToast.cancel();
                        }
                        activity.m_currentToast = My_Profile_Activity.CustomToast.makeCustomToast(activity, (String) payload);
                        activity.m_currentToast.setGravity(Gravity.CENTER, 0, 0);
                        activity.m_currentToast.show();
                    }
                } catch (WindowManager.BadTokenException e) {
                }
                break;
            }
        }
    }
}
