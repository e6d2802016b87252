// Stand-in for the Yandex Mobile Ads SDK (not served): called when MobileAds.initialize has finished.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
