// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the app never creates one (only dead R8-merged cases reach it), so its entry points have nothing to act on.
package com.yandex.mobile.ads.impl;

public final class xm1 {
    private xm1() {
    }

    public static void h(z5_2 owner, xm1 target) {
    }
}
