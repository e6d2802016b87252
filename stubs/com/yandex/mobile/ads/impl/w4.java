// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the SDK's copy of a media object stored in a Bundle; b(bundle) restores one holding the bundle's values.
package com.yandex.mobile.ads.impl;

import android.os.Bundle;

public final class w4 implements wl {
    public final Bundle values;

    private w4(Bundle values) {
        this.values = values;
    }

    public static wl b(Bundle bundle) {
        return new w4(bundle);
    }

    public static final class a_2 implements wl {
        public final Bundle values;

        private a_2(Bundle values) {
            this.values = values;
        }

        public static wl b(Bundle bundle) {
            return new w4.a_2(bundle);
        }
    }
}
