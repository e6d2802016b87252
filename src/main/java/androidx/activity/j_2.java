package androidx.activity;

import android.app.Activity;
import android.view.View;

import tat.example.ildar.seer.groups.GroupChangeCheckCallback;
import tat.example.ildar.seer.groups.Group_Change_Activity;

/**
 * App UI step that R8 moved into this package. Kind 1: the group was deleted, so the edit screen
 * hides its progress bar and closes; kind 2: the given screen closes (its content is gone).
 */
public final class j_2 implements Runnable {
    public final int kind;
    public final Object target;

    public j_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // For kind 1 the target is a GroupChangeCheckCallback. Every other kind must pass an
        // Activity, or the cast throws.
        switch (kind) {
            case 1:
                Group_Change_Activity activity = ((GroupChangeCheckCallback) target).changeHolder.activity;
                // The bar is hidden before finish, so it is not left showing while the screen
                // closes.
                activity.progressBar.setVisibility(View.INVISIBLE);
                activity.finish();
                break;
            default:
                ((Activity) target).finish();
                break;
        }
    }
}
