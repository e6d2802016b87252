// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): SDK types the app only casts to in dead R8-merged cases.
package com.yandex.mobile.ads.impl;

public final class cy {
    private cy() {
    }

    public static final class a_2 {
        private a_2() {
        }
    }

    public static final class c_2 {
        private c_2() {
        }
    }

    public static final class g_2 {
        private g_2() {
        }
    }
}
