/*
 * Runs one deferred action by type. Type 0 applies a CollapsibleViewHelper's hidden flag to its
 * end view, its bottom view's margin, the fields of that bottom view when it is a b_2, and every
 * child view. Type 1 reloads likes and the blacklist in City_Comments_List_Activity. Type 2 sets a
 * progress bar to GONE, and any other type hides a loading bar through CommentsPageCallback.
 */
package app.controls;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.groups.CommentsPageCallback;
import tat.example.ildar.seer.groups.GroupChangeCallback;

public final class VisibilityRunnable implements Runnable {
   public final int type;
   public final Object target;

   public VisibilityRunnable(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void run() {
      Object source = this.target;
      switch(this.type) {
      case 0:
         CollapsibleViewHelper helper = (CollapsibleViewHelper)source;
         View view = helper.endView;
         if (view != null) {
            int visibility;
            // The end view is visible when hidden is true and invisible otherwise, the reverse of
            // the hidden children below.
            if (helper.hidden) {
               visibility = 0;
            } else {
               visibility = 4;
            }

            view.setVisibility(visibility);
         }

         view = helper.bottomView;
         if (view != null) {
            // When hidden is true the bottom margin drops to 0; otherwise it takes the dimension
            // resource's pixel size.
            int marginSize = helper.root.getResources().getDimensionPixelSize(2131165444);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
            if (layoutParams != null) {
               int bottomMargin;
               if (helper.hidden) {
                  bottomMargin = 0;
               } else {
                  bottomMargin = marginSize;
               }

               layoutParams.bottomMargin = bottomMargin;
               view.setLayoutParams(layoutParams);
            }

            if (view instanceof com.google.android.exoplayer2.ui.b_2) {
               com.google.android.exoplayer2.ui.b_2 timeBar = (com.google.android.exoplayer2.ui.b_2)view;
               boolean hidden = helper.hidden;
               Rect bounds = timeBar.b;
               ValueAnimator animator;
               // In each branch F is cancelled if it has started, then H and G are set and the
               // bounds redrawn. Hidden gives H true and G 0, mode 1 gives H false and G 0, and
               // any mode other than 1 or 3 gives H false and G 1. Mode 3 leaves the fields as
               // they are.
               if (hidden) {
                  animator = timeBar.F;
                  if (animator.isStarted()) {
                     animator.cancel();
                  }

                  timeBar.H = true;
                  timeBar.G = 0.0F;
                  timeBar.invalidate(bounds);
               } else {
                  int mode = helper.mode;
                  if (mode == 1) {
                     animator = timeBar.F;
                     if (animator.isStarted()) {
                        animator.cancel();
                     }

                     timeBar.H = false;
                     timeBar.G = 0.0F;
                     timeBar.invalidate(bounds);
                  } else if (mode != 3) {
                     animator = timeBar.F;
                     if (animator.isStarted()) {
                        animator.cancel();
                     }

                     timeBar.H = false;
                     timeBar.G = 1.0F;
                     timeBar.invalidate(bounds);
                  }
               }
            }
         }

         Iterator iterator = helper.childViews.iterator();

         while(iterator.hasNext()) {
            View child = (View)iterator.next();
            int childVisibility;
            // A child becomes invisible only when the helper is hidden and isHiddenChild accepts
            // it, and every other child is made visible, which also restores children hidden
            // earlier.
            if (helper.hidden && CollapsibleViewHelper.isHiddenChild(child)) {
               childVisibility = 4;
            } else {
               childVisibility = 0;
            }

            child.setVisibility(childVisibility);
         }
         break;
      case 1:
         ArrayList comments = City_Comments_List_Activity.commentList;
         City_Comments_List_Activity activity = (City_Comments_List_Activity)source;
         // Message likes, comment likes and the blacklist load, in that order, on every run.
         activity.loadMessageLikes();
         activity.loadCommentLikes();
         activity.blackListLoading(true);
         break;
      case 2:
         ((GroupChangeCallback)source).changeHolder.activity.progressBar.setVisibility(8);
         break;
      default:
         ((CommentsPageCallback)source).handler.activity.loadingBar.setVisibility(4);
      }

   }
}
