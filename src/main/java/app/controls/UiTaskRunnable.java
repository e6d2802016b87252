/*
 * Runs one deferred UI action picked by type. Type 0 splits a CollapsibleViewHelper's children
 * between its left and right containers so the left row fits the root's inner width, showing the
 * toggle view on overflow. Type 1 shows a progress bar, and type 2 refreshes a comment view. Other
 * types pass the target to static methods of t12, xf2 or l2_2, and every case casts the target
 * unchecked.
 */
package app.controls;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.yandex.mobile.ads.impl.t12;
import com.yandex.mobile.ads.impl.xf2;

import io.appmetrica.analytics.impl.l2_2;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Change_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class UiTaskRunnable implements Runnable {
   public final int type;
   public final Object target;

   public UiTaskRunnable(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void run() {
      Object source = this.target;
      switch(this.type) {
      case 0:
         CollapsibleViewHelper helper = (CollapsibleViewHelper)source;
         ViewGroup leftContainer = helper.leftContainer;
         if (leftContainer != null) {
            ViewGroup rightContainer = helper.rightContainer;
            if (rightContainer != null) {
               View root = helper.root;
               // Inner width leaves out the root's horizontal padding; for example, a width of
               // 1080 with 24 padding on each side gives 1032.
               int availableWidth = root.getWidth() - root.getPaddingLeft() - root.getPaddingRight();

               // Bring every child except the last one back into the left container
               while(rightContainer.getChildCount() > 1) {
                  // Taking the second-to-last child each time and inserting it at position 0 keeps
                  // the children's original order, and the right container's last child never
                  // moves.
                  int index = rightContainer.getChildCount() - 2;
                  View child = rightContainer.getChildAt(index);
                  rightContainer.removeViewAt(index);
                  leftContainer.addView(child, 0);
               }

               View toggleView = helper.toggleView;
               if (toggleView != null) {
                  toggleView.setVisibility(8);
               }

               // The total starts with the width of measureView and adds every left child except
               // the last, so the last left child is never counted against the width.
               int totalWidth = CollapsibleViewHelper.measureWidth(helper.measureView);
               int lastIndex = leftContainer.getChildCount() - 1;

               for(int i = 0; i < lastIndex; ++i) {
                  totalWidth += CollapsibleViewHelper.measureWidth(leftContainer.getChildAt(i));
               }

               if (totalWidth > availableWidth) {
                  if (toggleView != null) {
                     toggleView.setVisibility(0);
                     totalWidth += CollapsibleViewHelper.measureWidth(toggleView);
                  }

                  // Move leading children to the right container until the rest fits
                  ArrayList<View> movedViews = new ArrayList<>();

                  // Children are taken from the front until the total fits, and the last left
                  // child is never moved. For example, with 1032 available and a total of 1200,
                  // moving a 100-wide child leaves 1100 and moving a 120-wide child leaves 980, so
                  // two children move.
                  for(int i = 0; i < lastIndex; ++i) {
                     View child = leftContainer.getChildAt(i);
                     totalWidth -= CollapsibleViewHelper.measureWidth(child);
                     movedViews.add(child);
                     if (totalWidth <= availableWidth) {
                        break;
                     }
                  }

                  if (!movedViews.isEmpty()) {
                     leftContainer.removeViews(0, movedViews.size());

                     // Inserting each one before the right container's last child keeps the moved
                     // children in their original order.
                     for(int i = 0; i < movedViews.size(); ++i) {
                        int index = rightContainer.getChildCount() - 1;
                        rightContainer.addView(movedViews.get(i), index);
                     }
                  }

                  return;
               }

               // This point is reached only when everything fits. The slide animator then starts,
               // after the cancel animator is cancelled, if the overflow view is visible and the
               // slide animator has not already started.
               View overflowView = helper.overflowView;
               if (overflowView != null && overflowView.getVisibility() == 0) {
                  ValueAnimator slideAnimator = helper.slideAnimator;
                  if (!slideAnimator.isStarted()) {
                     helper.cancelAnimator.cancel();
                     slideAnimator.start();
                  }
               }
            }
         }
         break;
      case 1:
         ((Group_Change_Activity.ClientHolderB)source).activity.progressBar.setVisibility(0);
         break;
      case 2:
         ArrayList pendingComments = Group_Comments_List_Activity.pendingComments;
         ((Group_Comments_List_Activity)source).refreshMessageView();
         break;
      case 3:
         t12.b((t12)source);
         break;
      case 4:
         xf2.j((xf2)source);
         break;
      default:
         l2_2.a((l2_2)source);
      }

   }
}
