package E3;

import android.view.View;
import android.widget.TextView;

/**
 * App Runnable that R8 moved into package E3 (not library code). Kind 1 hides a video slot's
 * compression percentage text (used when the compression of that video stops).
 */
public final class ActivityLoaderRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public ActivityLoaderRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Only kind 1 acts. INVISIBLE keeps the caption's layout space, so the other slots do
            // not shift.
            case 1:
                ((TextView) target).setVisibility(View.INVISIBLE);
                break;
        }
    }
}
