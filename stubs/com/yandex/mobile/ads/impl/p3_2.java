// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the app never creates one (only dead R8-merged cases reach it), so its entry points have nothing to act on.
package com.yandex.mobile.ads.impl;

public final class p3_2 {
    private p3_2() {
    }

    public static void b(p3_2 target, t3_2 payload) {
    }
}
