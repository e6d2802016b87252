package ui;

import android.app.Activity;

import app.share.ShareManager;
import app.share.ToastTask;

/**
 * Started on its own thread by ShareManager.showMessage; posts the toast (ToastTask) to the
 * activity's UI thread. The int is the merged-class kind; callers only pass 1.
 */
public final class ToastRunnable implements Runnable {
    public final ShareManager shareManager;
    public final Activity activity;
    public final String message;

    /**
     * The kind argument is never stored, so every instance behaves the same whatever value is
     * passed.
     */
    public ToastRunnable(ShareManager shareManager, Activity activity, String message, int kind) {
        this.shareManager = shareManager;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // run() may execute on any thread, but the toast is built and shown only on the activity's
        // UI thread.
        activity.runOnUiThread(new ToastTask(shareManager, activity, message));
    }
}
