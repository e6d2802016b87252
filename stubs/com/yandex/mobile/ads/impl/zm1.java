// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the app never creates one (only dead R8-merged cases reach it), so its entry points have nothing to act on.
package com.yandex.mobile.ads.impl;

public final class zm1 {
    private zm1() {
    }

    public static void f(zm1 target, as1 payload) {
    }

    public static void h(z5_2 owner, zm1 target) {
    }
}
