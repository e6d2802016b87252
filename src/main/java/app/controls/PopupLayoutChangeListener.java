/*
 * Keeps the PopupWindow of a d_2 placed against the watched view whenever that view's size
 * changes.
 */
package app.controls;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupLayoutChangeListener implements View.OnLayoutChangeListener {
   public final com.google.android.exoplayer2.ui.d_2 popupOwner;

   public PopupLayoutChangeListener(com.google.android.exoplayer2.ui.d_2 popupOwner) {
      this.popupOwner = popupOwner;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      com.google.android.exoplayer2.ui.d_2 owner = this.popupOwner;
      owner.getClass();
      // Only a change in width or height counts, so a move that keeps the same size leaves the
      // popup alone.
      if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
         PopupWindow popup = owner.l;
         if (popup.isShowing()) {
            owner.q();
            int ownerWidth = owner.getWidth();
            int popupWidth = popup.getWidth();
            int margin = owner.m;
            // x is the owner width minus the popup width minus the margin, so widths 1080 and 400
            // with margin 16 give 664. y lifts the popup by its own height plus the margin, and -1
            // keeps the popup's current size.
            popup.update(view, ownerWidth - popupWidth - margin, -popup.getHeight() - margin, -1, -1);
         }
      }

   }
}
