// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the app never creates one (only dead R8-merged cases reach it), so its entry points have nothing to act on.
package com.yandex.mobile.ads.impl;

public final class jw1 {
    private jw1() {
    }

    public static final class b_2 {
        private b_2() {
        }

        public static void b(jw1 target) {
        }
    }
}
