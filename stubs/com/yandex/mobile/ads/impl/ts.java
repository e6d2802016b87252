// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): an SDK listener told when initialisation has completed.
package com.yandex.mobile.ads.impl;

public interface ts {
    void onInitializationCompleted();
}
