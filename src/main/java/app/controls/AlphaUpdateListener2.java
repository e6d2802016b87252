/*
 * Applies each animated float value as alpha to the helper's top, middle and end views, so one
 * ValueAnimator fades all three together.
 */
package app.controls;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
   public final CollapsibleViewHelper owner;

   public AlphaUpdateListener2(CollapsibleViewHelper owner) {
      this.owner = owner;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      CollapsibleViewHelper helper = this.owner;
      helper.getClass();
      // The animator must produce Float values or this cast fails, and any of the three views that
      // is null is skipped.
      float alpha = (Float)animator.getAnimatedValue();
      View view = helper.topView;
      if (view != null) {
         view.setAlpha(alpha);
      }

      view = helper.midView;
      if (view != null) {
         view.setAlpha(alpha);
      }

      view = helper.endView;
      if (view != null) {
         view.setAlpha(alpha);
      }

   }
}
