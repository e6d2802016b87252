// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): an SDK value read from a string; d(value) makes one holding that string.
package com.yandex.mobile.ads.impl;

public final class cd1 {
    public final String value;

    private cd1(String value) {
        this.value = value;
    }

    public static cd1 d(String value) {
        return new cd1(value);
    }
}
