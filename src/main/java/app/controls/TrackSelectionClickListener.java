package app.controls;

import N1.P_2;

import android.view.View;

public final class TrackSelectionClickListener implements View.OnClickListener {
   public final com.google.android.exoplayer2.ui.d_2.a_2 owner;

   public TrackSelectionClickListener(com.google.android.exoplayer2.ui.d_2.a_2 owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View v) {
      com.google.android.exoplayer2.ui.d_2 controlView = this.owner.this$0$;
      com.google.android.exoplayer2.w_2 player = controlView.i0;
      // Does nothing when there is no player or r(29) is false, and the popup then stays open.
      if (player != null && player.r(29)) {
         K1.A_2 parameters = player.x();
         int value = P_2.a;
         player.q(parameters.a().b(1).f(1).a());
         String label = controlView.getResources().getString(2131886302);
         // Slot 1 of g.k holds this row's label. It is written before the popup closes.
         controlView.g.k[1] = label;
         controlView.l.dismiss();
      }

   }
}
