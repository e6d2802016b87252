// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the app never creates one (only dead R8-merged cases reach it), so its entry points have nothing to act on.
package com.yandex.mobile.ads.impl;

import java.util.Map;

public final class jk2 {
    private jk2() {
    }

    public static void b(jk2 target, Map map) {
    }
}
