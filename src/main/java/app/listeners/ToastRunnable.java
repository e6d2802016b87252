/*
 * Runnable carrying a message for Main_Activity. Each run cancels the toast last stored in the
 * activity's toast field before storing and showing the new one, so toasts shown this way do not
 * pile up.
 */
package app.listeners;

import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import tat.example.ildar.seer.Main_Activity;

/**
 * Displays a centered toast for Main_Activity, replacing the previous one.
 */
public final class ToastRunnable implements Runnable {

    public final Main_Activity activity;
    public final String message;

    public ToastRunnable(Main_Activity activity, String msg) {
        this.activity = activity;
        this.message = msg;
    }

    @Override
    public void run() {
        String code = message;
        Main_Activity main = activity;
        try {
            // While the activity is finishing nothing is shown, and a BadTokenException from a
            // window that is already gone ends the run quietly.
            if (!main.isFinishing()) {
                if (main.toast != null) {
                    main.toast.cancel();
                }
                main.toast = Main_Activity.ToastFactory.create(main, code);
                main.toast.setGravity(Gravity.CENTER, 0, 0);
                main.toast.show();
            }
        } catch (WindowManager.BadTokenException ignored) {
            return;
        }
    }
}
