// Stand-in for DivKit (com.yandex.div, not served): the div switch widget, a View. The app never
// creates one (only dead R8-merged cases reach it), so a(switchView, view) has nothing to act on.
package com.yandex.div.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwitchView extends FrameLayout {
    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void a(SwitchView switchView, View view) {
    }
}
