// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the app never creates one (only dead R8-merged cases reach it), so its entry points have nothing to act on.
package com.yandex.mobile.ads.impl;

public final class c40 {
    private c40() {
    }

    public static final class a_2 {
        private a_2() {
        }

        public static void c(a_2 owner, c40 item) {
        }

        public static void e(a_2 owner, c40 item) {
        }

        public static void f(a_2 owner, c40 item) {
        }
    }
}
