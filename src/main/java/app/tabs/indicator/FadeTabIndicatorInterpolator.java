/*
 * Tab indicator animation that jumps the drawable's horizontal bounds from view to view2 at the
 * halfway point and hides the jump by fading its alpha. Top and bottom stay as the drawable
 * already has them.
 */
package app.tabs.indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import com.google.android.material.animation.AnimationUtils;

public final class FadeTabIndicatorInterpolator extends com.google.android.material.tabs.a_2 {
    @Override
    public final void b(TabLayout tabLayout, View view, View view2, float fraction, Drawable drawable) {
        RectF tabRect = com.google.android.material.tabs.a_2.a(tabLayout, fraction < 0.5F ? view : view2);
        // Fade out over the first half, fade in over the second half.
        float alpha = fraction < 0.5F ? AnimationUtils.lerp(1.0F, 0.0F, 0.0F, 0.5F, fraction) : AnimationUtils.lerp(0.0F, 1.0F, 0.5F, 1.0F, fraction);
        drawable.setBounds((int) tabRect.left, drawable.getBounds().top, (int) tabRect.right, drawable.getBounds().bottom);
        // Example: fraction 0.25 or 0.75 gives alpha 0.5, which is 127 after truncation. At
        // exactly 0.5 the bounds already use view2 and alpha is 0.
        drawable.setAlpha((int) (alpha * 255.0F));
    }
}
