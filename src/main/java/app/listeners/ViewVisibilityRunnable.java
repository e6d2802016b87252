/*
 * Switches view visibility by mode. Mode 0 ends the main screen's loading state, and
 * DelayedUiRunnable posts it after its wait. Any other mode passes the target to w51.d.
 */
package app.listeners;

import android.view.View;

import com.yandex.mobile.ads.impl.w51;

import tat.example.ildar.seer.Main_Activity;

/** Универсальный runnable для изменения видимости разных элементов UI. */
public final class ViewVisibilityRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public ViewVisibilityRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                Main_Activity activity = (Main_Activity) target;
                // GONE removes the loading indicator and label from the layout entirely, so the
                // seven panels made visible next can take their space.
                activity.loadingIndicator.setVisibility(View.GONE);
                activity.loadingLabel.setVisibility(View.GONE);
                activity.topPanel.setVisibility(View.VISIBLE);
                activity.bottomPanel.setVisibility(View.VISIBLE);
                activity.leftPanel.setVisibility(View.VISIBLE);
                activity.rightPanel.setVisibility(View.VISIBLE);
                activity.centerPanel.setVisibility(View.VISIBLE);
                activity.toolbarPanel.setVisibility(View.VISIBLE);
                activity.actionPanel.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                w51.d((w51) target);
                break;
            }
        }
    }
}
