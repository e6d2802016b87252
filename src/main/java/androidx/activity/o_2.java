package androidx.activity;

import android.view.View;

import tat.example.ildar.seer.groups.GroupChangeCallback;

/**
 * App UI step that R8 moved into this package: hides the progress bar of the group edit screen once
 * its change was saved.
 */
public final class o_2 implements Runnable {
    public final GroupChangeCallback callback;

    public o_2(GroupChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The callback must hold a changeHolder with its activity. INVISIBLE keeps the bar's
        // layout space.
        callback.changeHolder.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
