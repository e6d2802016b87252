package errors;

import android.view.View;

import tat.example.ildar.seer.groups.GroupInfoCallback;

/**
 * App Runnable that R8 moved into package errors (not library code). Kind 1 hides the messages
 * screen's progress bar once the group info request has ended, whatever its outcome.
 */
public final class ErrorRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public ErrorRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((GroupInfoCallback) target).loader.outer.progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
