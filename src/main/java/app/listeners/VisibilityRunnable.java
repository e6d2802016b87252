/*
 * Applies one visibility change chosen by mode. Mode 0 shows the main screen's overlay, mode 1
 * syncs a dropdown end icon with its popup, and mode 2 hides a TextView target. Any other mode
 * passes the target to ji.e.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.yandex.mobile.ads.impl.ji;

import app.ui.endicon.DropdownIconDelegate;
import tat.example.ildar.seer.Main_Activity;

/** Базовый runnable видимости для разных мест. */
public final class VisibilityRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public VisibilityRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                Main_Activity activity = (Main_Activity) target;
                activity.overlayView.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                DropdownIconDelegate helper = (DropdownIconDelegate) target;
                // The icon's checked state and popupDirty both copy whether the popup is showing
                // when this runs, so a closed popup clears both.
                boolean visible = helper.dropdownView.isPopupShowing();
                helper.setIconChecked(visible);
                helper.popupDirty = visible;
                break;
            }
            case 2: {
                ((TextView) target).setVisibility(View.INVISIBLE);
                break;
            }
            default: {
                ji.e((ji) target);
                break;
            }
        }
    }
}
