// Stand-in for the Yandex Mobile Ads SDK (not served): why an ad did not load. The stand-in's loaders
// only ever report NO_FILL (the SDK's code 4: the request went through but no ad is available).
package com.yandex.mobile.ads.common;

public final class AdRequestError {
    public static final int NO_FILL = 4;

    private final int code;

    public AdRequestError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
