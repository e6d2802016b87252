package app.controls;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupLayoutChangeListener implements View.OnLayoutChangeListener {
   public final StyledPlayerControlView popupOwner;

   public PopupLayoutChangeListener(StyledPlayerControlView popupOwner) {
      this.popupOwner = popupOwner;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      StyledPlayerControlView owner = this.popupOwner;
      owner.getClass();
      // Only a change in size counts. A move that keeps width and height leaves the popup where it
      // is.
      if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
         PopupWindow popup = owner.settingsWindow;
         if (popup.isShowing()) {
            owner.updateSettingsWindowSize();
            int ownerWidth = owner.getWidth();
            int popupWidth = popup.getWidth();
            int margin = owner.settingsWindowMargin;
            // Puts the popup above the view, right-aligned inside the margin. -1 keeps the current
            // size. With owner 1080, popup 400 and margin 24, x is 656.
            popup.update(view, ownerWidth - popupWidth - margin, -popup.getHeight() - margin, -1, -1);
         }
      }

   }
}
