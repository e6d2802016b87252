/*
 * Runnable used as a callback, chosen by kind. Kind 0 hides the city messages progress bar reached
 * through a CityMessagesLoadCallback. Kind 1 passes its target to w51.e, and any other kind passes
 * it to VariableMonitorView.a.
 */
package app.listeners2;

import android.view.View;

import com.yandex.div.core.view2.errors.VariableMonitorView;
import com.yandex.mobile.ads.impl.w51;

import tat.example.ildar.seer.cities.CityMessagesLoadCallback;

public final class MultiActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public MultiActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((CityMessagesLoadCallback) this.target).listener.activity.progressBar.setVisibility(View.INVISIBLE);
                return;
            case 1:
                // The target must be a w51 for this kind, or the cast throws.
                w51.e((w51) this.target);
                return;
            default:
                // The target must be a VariableMonitorView for any kind other than 0 or 1.
                VariableMonitorView.a((VariableMonitorView) this.target);
        }
    }
}
