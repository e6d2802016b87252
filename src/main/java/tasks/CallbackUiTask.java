package tasks;

import android.view.View;

import tat.example.ildar.seer.cities.MessagesParseCallback;

/**
 * UI-thread step after a network callback, chosen by kind. Kind 1: the comments screen's message
 * request has finished (any outcome), so its progress bar is hidden.
 */
public final class CallbackUiTask implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackUiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Other kinds do nothing. INVISIBLE rather than GONE keeps the bar's space, so the layout
        // does not shift.
        if (kind == 1) {
            ((MessagesParseCallback) target).owner.activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
