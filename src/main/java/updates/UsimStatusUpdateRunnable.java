package updates;

import android.view.View;

import tat.example.ildar.seer.profile.UsimStatusCallback;

/**
 * UI step after the signed-out profile check (UsimStatusCallback), chosen by kind. Kinds 3 (bad
 * JSON) and 4 (answer read, or HTTP error) hide the progress bar shown when the check started;
 * the screen stays signed out.
 */
public final class UsimStatusUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UsimStatusUpdateRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds other than 3 and 4 do nothing. Target is cast only for those kinds, so other kinds
        // may pass any object.
        switch (kind) {
            case 3:
            case 4:
                ((UsimStatusCallback) target).owner.activity.progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
