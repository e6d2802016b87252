// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the app never creates one (only dead R8-merged cases reach it), so its entry points have nothing to act on.
package com.yandex.mobile.ads.impl;

import android.view.View;

public final class t0_2 {
    private t0_2() {
    }

    public static void d(t0_2 target, View view) {
    }
}
