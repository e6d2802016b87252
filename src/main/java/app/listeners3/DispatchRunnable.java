/*
 * Runs one of two actions chosen by mode: mode 0 hides the progress bar of the activity reached
 * through a GroupCreateResultCallback, and any other mode passes the target to bg1.h. The target's
 * runtime type must match the mode or the cast fails.
 */
package app.listeners3;

import android.view.View;
import android.widget.ProgressBar;

import com.yandex.mobile.ads.impl.bg1;

import tat.example.ildar.seer.groups.GroupCreateResultCallback;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int mode;


    public DispatchRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (mode) {
                case 0:
                    // INVISIBLE hides the bar but keeps its layout space, unlike GONE.
                    ProgressBar progressBar = ((GroupCreateResultCallback) target).handler.activity.progressBar;
                    progressBar.setVisibility(View.INVISIBLE);
                    break;
                default:
                bg1.h((bg1) target);
        }


    }
}
