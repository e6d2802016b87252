package tasks;

import android.view.View;

import tat.example.ildar.seer.UserInfoCallback;

/**
 * Kind 1 (RequestSendTask): the marker's user info has arrived; hides the progress view shown
 * while it loaded.
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Other kinds do nothing. INVISIBLE keeps the view's space in the layout.
        if (kind == 1) {
            ((UserInfoCallback) target).holder.activity.progressView.setVisibility(View.INVISIBLE);
        }
    }
}
