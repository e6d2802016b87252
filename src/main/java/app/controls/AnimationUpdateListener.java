/*
 * Forwards ValueAnimator frames by type. Type 0 passes the animated Float to a
 * CollapsibleViewHelper's applyProgress, and type 1 invalidates the parent of a view reached
 * through the D_2$c target.
 */
package app.controls;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import app.solar.D_2$c;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final int type;
   public final Object target;

   public AnimationUpdateListener(CollapsibleViewHelper target) {
      this.type = 0;
      this.target = target;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      Object source = this.target;
      switch(this.type) {
      case 0:
         CollapsibleViewHelper helper = (CollapsibleViewHelper)source;
         helper.getClass();
         helper.applyProgress((Float)animator.getAnimatedValue());
         break;
      default:
         ((View)((D_2$c)(ViewPropertyAnimatorUpdateListener)source).this$0.d.getParent()).invalidate();
      }

   }

   /**
    * Only the listener is stored, and type 1 reaches the view to redraw through that target
    * instead.
    */
   public AnimationUpdateListener(ViewPropertyAnimatorUpdateListener target, View view) {
      this.type = 1;
      this.target = target;
   }
}
