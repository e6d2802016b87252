// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): a_2 turns a string into an SDK value.
package com.yandex.mobile.ads.impl;

public final class jf0 {
    private jf0() {
    }

    public interface a_2 {
        Object a(String value);
    }
}
