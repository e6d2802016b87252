// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the app never creates one (only dead R8-merged cases reach it), so its entry points have nothing to act on.
package com.yandex.mobile.ads.impl;

import android.content.DialogInterface;

public final class yx {
    private yx() {
    }

    public static void d(DialogInterface dialog, int which) {
    }

    public static void e(yx target, DialogInterface dialog, int which) {
    }
}
