/*
 * Forwards each animation frame's value to the MaterialShapeDrawable held in the behavior's field
 * h, as that drawable's interpolation; frames arrive while h is null are dropped.
 */
package app.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimatorListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast throws ClassCastException.
        float scaleOnSlide = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        MaterialShapeDrawable scale = this.behavior.h;
        if (scale != null) {
            scale.setInterpolation(scaleOnSlide);
        }
    }
}
