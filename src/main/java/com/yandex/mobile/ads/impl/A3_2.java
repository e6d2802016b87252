package com.yandex.mobile.ads.impl;

import android.view.Gravity;
import android.view.WindowManager;

import tat.example.ildar.seer.profile.My_Profile_Activity;

/**
 * App Runnable that R8 moved into this package (not SDK code). Kind 3 shows payload as the profile
 * screen's centred toast, replacing the one still on screen.
 */
public final class A3_2 implements Runnable {
    public final Object target;

    public final int kind;

    public final Object payload;

    public A3_2(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                My_Profile_Activity activity = (My_Profile_Activity) target;
                // payload must be a String; any other type throws ClassCastException.
                String message = (String) payload;
                // BadTokenException, raised when the window is already gone, drops the toast
                // without notice.
                try {
                    // A finishing screen gets no toast, because its window may already be gone.
                    if (!activity.isFinishing()) {
                        if (activity.toast != null) {
                            // Cancelled first, so repeated messages replace the toast instead of
                            // queueing behind it.
                            activity.toast.cancel();
                        }
                        activity.toast = My_Profile_Activity.CustomToast.makeCustomToast(activity, message);
                        activity.toast.setGravity(Gravity.CENTER, 0, 0);
                        activity.toast.show();
                    }
                } catch (WindowManager.BadTokenException e) {
                }
                break;
            }
        }
    }
}
