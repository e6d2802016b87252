// Stand-in for the Yandex Mobile Ads SDK (not served): a loaded rewarded ad. The stand-in's loader
// never delivers one, so nothing is shown and no reward is given.
package com.yandex.mobile.ads.rewarded;

public interface RewardedAd {
    void setAdEventListener(RewardedAdEventListener listener);
}
