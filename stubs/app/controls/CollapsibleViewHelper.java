// Stand-in for ExoPlayer's package-private StyledPlayerControlViewLayoutManager (alias CollapsibleViewHelper):
// the views, animators and state that the R8-merged runnables and animator listeners in app/controls read
// (type 0 of ActivityRunnable, MainThreadRunnable, UiTaskRunnable, VisibilityRunnable, AnimationUpdateListener).
// The app's player screens use the real StyledPlayerControlView, which keeps its own layout manager, so no
// helper of this type is ever made: its fields stay unset and its methods have nothing to act on.
package app.controls;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class CollapsibleViewHelper {
   public View root;
   public View topView;
   public View midView;
   public View endView;
   public View bottomView;
   public View measureView;
   public View toggleView;
   public View overflowView;
   public ViewGroup leftContainer;
   public ViewGroup rightContainer;
   public AnimatorSet startAnimator;
   public ValueAnimator slideAnimator;
   public ValueAnimator cancelAnimator;
   public final List<View> childViews = new ArrayList<>();
   public boolean hidden;
   public int mode;

   private CollapsibleViewHelper() {
   }

   public static int measureWidth(View view) {
      return view == null ? 0 : view.getWidth();
   }

   public static boolean isHiddenChild(View child) {
      return true;
   }

   public void applyProgress(float progress) {
   }

   public void refresh() {
   }
}
