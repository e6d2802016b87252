/*
 * Runnable chosen by kind. Kind 0 shows a long, centred toast on a comments activity, cancelling
 * that activity's previous toast first. It skips the toast when the activity is finishing and
 * ignores a BadTokenException. Any other kind passes a HashSet and an eo0 to jm0.g.
 */
package app.listeners2;

import android.view.WindowManager;
import android.widget.Toast;

import com.yandex.mobile.ads.impl.eo0;
import com.yandex.mobile.ads.impl.jm0;

import java.util.ArrayList;
import java.util.HashSet;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;

public final class ToastOrSetRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * For kind 0, the target is the comments activity and the payload is the toast text; for any
     * other kind, they are a HashSet and an eo0.
     */
    public ToastOrSetRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                String text = (String) payload;
                ArrayList comments = City_Comments_List_Activity.commentList;
                City_Comments_List_Activity activity = (City_Comments_List_Activity) target;
                try {
                    // A finishing activity gets no toast, and its stored toast is left as it was.
                    if (!activity.isFinishing()) {
                        Toast previousToast = activity.toast;
                        if (previousToast != null) {
                            // The old toast is cancelled so that several messages do not queue one
                            // after another.
                            previousToast.cancel();
                        }
                        // Duration 1 is Toast.LENGTH_LONG; the new toast is kept so the next call
                        // can cancel it.
                        activity.toast = Toast.makeText(activity, text, 1);
                        // 17 is Gravity.CENTER, with no x or y offset.
                        activity.toast.setGravity(17, 0, 0);
                        activity.toast.show();
                        return;
                    }
                    return;
                } catch (WindowManager.BadTokenException e) {
                    return;
                }
            default:
                jm0.g((HashSet) target, (eo0) payload);
        }
    }
}
