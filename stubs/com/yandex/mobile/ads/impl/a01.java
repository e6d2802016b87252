// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the app never creates one (only dead R8-merged cases reach it), so its entry points have nothing to act on.
package com.yandex.mobile.ads.impl;

import android.view.View;

public final class a01 {
    private a01() {
    }

    public static void c(a01 target, cy.g_2 data, View view) {
    }

    public static void d(a01 target, cy.g_2 data, View view) {
    }
}
