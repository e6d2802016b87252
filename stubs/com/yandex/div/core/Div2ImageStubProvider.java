// Stand-in for DivKit (com.yandex.div, not served): gives the placeholder drawable shown while a div image loads.
package com.yandex.div.core;

import android.graphics.drawable.Drawable;

public interface Div2ImageStubProvider {
    Drawable getImageStubDrawable(int color);
}
