// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the app never creates one (only dead R8-merged cases reach it), so its entry points have nothing to act on.
package com.yandex.mobile.ads.impl;

import java.util.HashSet;

public final class jm0 {
    private jm0() {
    }

    public static void a(HashSet set, eo0 item) {
    }

    public static void g(HashSet set, eo0 item) {
    }
}
