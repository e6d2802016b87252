// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the SDK's extractor loader; a_2.a_3 supplies an optional extension's constructor, and the
// extension e() looks for is not part of this build, so it throws ClassNotFoundException.
package com.yandex.mobile.ads.impl;

import java.lang.reflect.Constructor;

public final class rz {
    private rz() {
    }

    public static final class a_2 {
        private a_2() {
        }

        public interface a_3 {
            Constructor a() throws ClassNotFoundException, NoSuchMethodException;
        }
    }

    public static Constructor e() throws ClassNotFoundException {
        throw new ClassNotFoundException("rz extension is not bundled");
    }
}
