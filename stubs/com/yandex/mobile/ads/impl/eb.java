// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): b(view, insets) lets the view apply the window insets itself and returns what it leaves.
package com.yandex.mobile.ads.impl;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class eb {
    private eb() {
    }

    public static WindowInsetsCompat b(View view, WindowInsetsCompat insets) {
        return ViewCompat.onApplyWindowInsets(view, insets);
    }
}
