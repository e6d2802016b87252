package com.yandex.mobile.ads.impl;

import android.app.ProgressDialog;

import tat.example.ildar.seer.profile.ResultCallback;

/**
 * App Runnable that R8 moved into this package (not SDK code). Kind 1 runs when the large profile
 * image was saved: it closes the upload's progress dialog; the caller then reloads the profile.
 */
public final class O_2 implements Runnable {
    public final int kind;

    public final Object target;

    public O_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // target must be the ResultCallback that posted this; any kind other than 1 does
                // nothing.
                ResultCallback callback = (ResultCallback) target;
                // The dialog only exists when the upload started from a newly picked image.
                ProgressDialog dialog = callback.owner.progressDialog;
                // Dismissed only while showing, so a dialog that is already closed is left alone.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
