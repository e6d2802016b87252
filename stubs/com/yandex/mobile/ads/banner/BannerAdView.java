// Stand-in for the Yandex Mobile Ads SDK (not served): an empty banner container. Every load ends,
// on the main thread, in onAdFailedToLoad(NO_FILL) of the listener set at that time; nothing is shown. A tap
// on the view (performClick) reports onAdClicked.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

public class BannerAdView extends FrameLayout {
    private String adUnitId;
    private BannerAdSize adSize;
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
        // A tap on the banner reports a click to the listener, as a shown ad does.
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the request, unit id and size; the SDK fetches an ad for them.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL));
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
