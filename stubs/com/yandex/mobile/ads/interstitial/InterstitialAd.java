// Stand-in for the Yandex Mobile Ads SDK (not served): a loaded interstitial ad. The stand-in's
// loader never delivers one.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public interface InterstitialAd {
    void setAdEventListener(InterstitialAdEventListener listener);

    void show(Activity activity);
}
