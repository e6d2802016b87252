package L1;

import android.view.View;

import tat.example.ildar.seer.groups.GroupChangeResultCallback;

/**
 * App Runnable that R8 moved into package L1 (not library code). Kind 3 runs when the group's large
 * image upload failed with an HTTP error: it hides the edit screen's progress bar (the caller shows
 * the message).
 */
public final class B_2 implements Runnable {
    public final int kind;

    public final Object target;

    public B_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only kind 3 acts. INVISIBLE, not GONE, keeps the bar's space, so the edit screen's
        // layout stays put.
        switch (kind) {
            case 3:
                ((GroupChangeResultCallback) target).changeHolder.activity.progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
