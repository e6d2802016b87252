/*
 * Handles a click on one row of a d_3 list. If the row index differs from the stored index l, the
 * row's entry k[index] is passed to d_2.b. The popup is dismissed in either case.
 */
package app.controls;

import android.view.View;

public final class TrackChoiceClickListener implements View.OnClickListener {
   public final com.google.android.exoplayer2.ui.d_2.d_3 owner;
   public final int index;

   public TrackChoiceClickListener(com.google.android.exoplayer2.ui.d_2.d_3 owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   @Override
   public final void onClick(View v) {
      int selectedIndex = this.owner.l;
      int i = this.index;
      com.google.android.exoplayer2.ui.d_2 controlView = this.owner.this$0;
      if (i != selectedIndex) {
         com.google.android.exoplayer2.ui.d_2.b(controlView, this.owner.k[i]);
      }

      controlView.l.dismiss();
   }
}
