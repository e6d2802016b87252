// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the app never creates one (only dead R8-merged cases reach it), so its entry points have nothing to act on.
package com.yandex.mobile.ads.impl;

import android.view.View;

public final class y9 {
    private y9() {
    }

    public static void b(y9 target, cy.a_2 data, View view) {
    }
}
