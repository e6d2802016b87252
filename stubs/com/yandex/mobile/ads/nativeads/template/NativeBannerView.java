// Stand-in for the Yandex Mobile Ads SDK (not served): the native ad template view of the item
// layouts. No native ad is ever bound to it, so it stays empty.
package com.yandex.mobile.ads.nativeads.template;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeBannerView extends FrameLayout {
    public NativeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
