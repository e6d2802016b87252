// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): an SDK type the app only casts to in dead R8-merged cases.
package com.yandex.mobile.ads.impl;

public final class mf {
    private mf() {
    }
}
