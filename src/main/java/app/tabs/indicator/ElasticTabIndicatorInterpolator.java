/*
 * Tab indicator animation that moves the indicator drawable from the rectangle returned for view
 * to the one returned for view2. The left and right edges are eased along different curves, so the
 * indicator stretches while it moves. Top and bottom are kept from the drawable's current bounds.
 */
package app.tabs.indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import com.google.android.material.animation.AnimationUtils;

public final class ElasticTabIndicatorInterpolator extends com.google.android.material.tabs.a_2 {
    @Override
    public final void b(TabLayout tabLayout, View view, View view2, float fraction, Drawable drawable) {
        RectF startRect = com.google.android.material.tabs.a_2.a(tabLayout, view);
        RectF endRect = com.google.android.material.tabs.a_2.a(tabLayout, view2);
        float sin;
        float cos;
        // The leading edge moves faster than the trailing one, so the indicator stretches while moving.
        if (startRect.left < endRect.left) {
            // Moving right at fraction 0.5, the left edge uses 1 - cos(π/4) ≈ 0.29 and the right
            // edge sin(π/4) ≈ 0.71. Going from 0..100 to 200..300, the indicator spans 59..241
            // there, 182 wide. Both curves give 0 at fraction 0 and 1 at fraction 1.
            cos = (float) (1.0D - Math.cos((fraction * Math.PI) / 2.0D));
            sin = (float) Math.sin((fraction * Math.PI) / 2.0D);
        } else {
            // Moving left swaps the curves, so the left edge now leads with sin and the right edge
            // trails with 1 - cos.
            cos = (float) Math.sin((fraction * Math.PI) / 2.0D);
            sin = (float) (1.0D - Math.cos((fraction * Math.PI) / 2.0D));
        }
        drawable.setBounds(AnimationUtils.lerp((int) startRect.left, (int) endRect.left, cos), drawable.getBounds().top, AnimationUtils.lerp((int) startRect.right, (int) endRect.right, sin), drawable.getBounds().bottom);
    }
}
