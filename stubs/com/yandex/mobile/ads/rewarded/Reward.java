// Stand-in for the Yandex Mobile Ads SDK (not served): the reward of a watched rewarded ad (never granted here).
package com.yandex.mobile.ads.rewarded;

public interface Reward {
}
