/*
 * Runnable whose work is chosen by variant. Variant 0 shows item as a long, centred toast on the
 * feed activity. It cancels the toast the activity showed before, so only the newest message is
 * visible. Any other variant passes the owner HashSet and the item to jm0.a.
 */
package app.click;

import android.view.WindowManager;
import android.widget.Toast;

import com.yandex.mobile.ads.impl.eo0;
import com.yandex.mobile.ads.impl.jm0;

import java.util.HashSet;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;

public final class ToastRunnable implements Runnable {
    public final int variant;
    public final Object owner;
    public final Object item;

    public ToastRunnable(Object obj, int i, Object obj2) {
        variant = i;
        owner = obj;
        item = obj2;
    }

    @Override
    public final void run() {
        Object owner = this.owner;
        Object item = this.item;
        switch (variant) {
            case 0:
                {
                    String message = (String) item;
                    Feed_Posts_List_Activity activity = (Feed_Posts_List_Activity) owner;
                    try {
                        // A finishing activity gets no toast; the BadTokenException catch below
                        // covers a window that goes away between this check and show().
                        if (!activity.isFinishing()) {
                            Toast toast = activity.toast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            (activity.toast = Toast.makeText(activity, message, 1)).setGravity(17, 0, 0);
                            activity.toast.show();
                        }
                    } catch (WindowManager.BadTokenException e) {
                        // The activity window is already gone; the toast is skipped.
                    }
                    return;
                }
            default:
                {
                    eo0 eo = (eo0) item;
                    jm0.a((HashSet) owner, eo);
                    return;
                }
        }
    }
}
