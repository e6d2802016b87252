/*
 * Shows a message as a centered toast on the given activity when run, and skips activities that
 * are finishing.
 */
package app.share;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.Toast;

import tat.example.ildar.seer.Main_Activity;

public final class ToastTask implements Runnable {
    public final ShareManager shareManager;
    public final Activity activity;
    public final String message;

    public ToastTask(ShareManager shareManager, Activity activity, String message) {
        this.shareManager = shareManager;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        Activity currentActivity = this.activity;
        String text = this.message;
        try {
            // A finishing activity is skipped, and a BadTokenException, raised when the window is
            // no longer attached, is caught and ignored.
            if (!currentActivity.isFinishing()) {
                Toast makeText = Main_Activity.ToastFactory.makeToast(currentActivity, text);
                // 17 is Gravity.CENTER, so the toast appears in the middle of the screen with no
                // offset.
                makeText.setGravity(17, 0, 0);
                makeText.show();
            }
        } catch (WindowManager.BadTokenException unused) {
        }
    }
}
