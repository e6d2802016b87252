// Stand-in for material's package-private TabIndicatorInterpolator (R8 name a_2), the base of the indicator
// copies in app/tabs/indicator: a(tabLayout, tab) gives the span the indicator covers for a tab (here the tab's
// own bounds), b(...) places the indicator between two tabs. TabLayout installs its own interpolators, never
// these copies.
package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class a_2 {
    public static RectF a(TabLayout tabLayout, View tab) {
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    /**
     * Empty here; material sets the indicator's bounds between the two tabs.
     */
    public void b(TabLayout tabLayout, View startTitle, View endTitle, float offset, Drawable indicator) {
    }
}
