// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the app never creates one (only dead R8-merged cases reach it), so its entry points have nothing to act on.
package com.yandex.mobile.ads.impl;

public final class ym1 {
    private ym1() {
    }

    public static void c(ym1 target, ms1 item) {
    }
}
