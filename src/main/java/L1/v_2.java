package L1;

import android.view.View;

import tat.example.ildar.seer.groups.GroupChangeCallback;

/**
 * App Runnable that R8 moved into package L1 (not library code). Kind 2 runs when the group change
 * reply was not valid JSON: it hides the edit screen's progress bar.
 */
public final class v_2 implements Runnable {
    public final int kind;

    public final Object target;

    public v_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only kind 2 acts. GONE frees the bar's space, unlike the INVISIBLE that the upload steps
        // use.
        switch (kind) {
            case 2:
                ((GroupChangeCallback) target).changeHolder.activity.progressBar.setVisibility(View.GONE);
                break;
        }
    }
}
