// Stand-in for the Yandex Mobile Ads SDK (not served): data of an ad impression (no ad is ever shown here).
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
