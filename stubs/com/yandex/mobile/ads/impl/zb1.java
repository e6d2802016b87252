// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the app never creates one (only dead R8-merged cases reach it), so its entry points have nothing to act on.
package com.yandex.mobile.ads.impl;

import android.view.View;
import android.widget.CheckBox;

public final class zb1 {
    private zb1() {
    }

    public static void b(zb1 target, CheckBox checkBox, View view) {
    }
}
