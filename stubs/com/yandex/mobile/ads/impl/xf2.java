// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the app never creates one (only dead R8-merged cases reach it), so its entry points have nothing to act on.
package com.yandex.mobile.ads.impl;

public final class xf2 {
    private xf2() {
    }

    public static void i(xf2 target) {
    }

    public static void j(xf2 target) {
    }
}
