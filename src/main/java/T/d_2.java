package T;

import android.view.View;

import tat.example.ildar.seer.groups.GroupListLoadCallback;

/**
 * App Runnable that R8 moved into package T (not library code). Kind 1 ends every all-groups load:
 * it hides the list's loading indicator.
 */
public final class d_2 implements Runnable {
    public final int kind;

    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only kind 1 acts. INVISIBLE keeps the indicator's layout space when it disappears.
        switch (kind) {
            case 1:
                ((GroupListLoadCallback) target).groupsHolder.activity.loadingProgress.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
