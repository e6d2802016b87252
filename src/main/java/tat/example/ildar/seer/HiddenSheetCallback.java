/*
 * Reacts to the bottom sheet being hidden. It posts ListResetTask to the UI thread and, if
 * pendingRefresh was set, sends one nearby request at the stored coordinates. Slide events are
 * ignored.
 */
package tat.example.ildar.seer;

import app.listeners.ListResetTask;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

public final class HiddenSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final Main_Activity activity;

    public HiddenSheetCallback(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        // 5: the sheet has been hidden
        if (newState == 5) {
            this.activity.runOnUiThread(new ListResetTask(0, this));
            // The flag is cleared after sending so a later hide does not send again. This path
            // does not check busy or destroyed.
            if (this.activity.pendingRefresh) {
                Main_Activity.NearbyRequest.send(this.activity.new NearbyRequest(), this.activity.latitude, this.activity.longitude);
                this.activity.pendingRefresh = false;
            }
        }
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }
}
