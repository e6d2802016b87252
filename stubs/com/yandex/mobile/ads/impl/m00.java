// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the SDK's copy of a media object stored in a Bundle; d_2.b(bundle) restores one holding the bundle's values.
package com.yandex.mobile.ads.impl;

import android.os.Bundle;

public final class m00 {
    private m00() {
    }

    public static final class d_2 implements wl {
        public final Bundle values;

        private d_2(Bundle values) {
            this.values = values;
        }

        public static wl b(Bundle bundle) {
            return new d_2(bundle);
        }
    }
}
