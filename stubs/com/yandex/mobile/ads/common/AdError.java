// Stand-in for the Yandex Mobile Ads SDK (not served): why a loaded ad could not be shown (no ad ever loads here).
package com.yandex.mobile.ads.common;

public final class AdError {
    private AdError() {
    }
}
