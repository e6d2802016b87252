/*
 * Passes each animated Float from a ValueAnimator to the owning CollapsibleViewHelper's
 * applyProgress, as AnimationUpdateListener type 0 does, but with a fixed owner type.
 */
package app.controls;

import android.animation.ValueAnimator;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final CollapsibleViewHelper owner;

   public ProgressUpdateListener(CollapsibleViewHelper owner) {
      this.owner = owner;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      CollapsibleViewHelper helper = this.owner;
      helper.getClass();
      helper.applyProgress((Float)animator.getAnimatedValue());
   }
}
