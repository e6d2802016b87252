package app.controls;

import android.view.View;

/**
 * Applies a track override built from trackSelection and trackInfo.b, then closes the popup.
 */
public final class TrackOverrideClickListener implements View.OnClickListener {
   public final com.google.android.exoplayer2.ui.d_2.k_2 owner;
   public final com.google.android.exoplayer2.w_2 player;
   public final y1.w_2 trackSelection;
   public final com.google.android.exoplayer2.ui.d_2.j_2 trackInfo;

   public TrackOverrideClickListener(com.google.android.exoplayer2.ui.d_2.k_2 owner, com.google.android.exoplayer2.w_2 player, y1.w_2 trackSelection, com.google.android.exoplayer2.ui.d_2.j_2 trackInfo) {
      this.owner = owner;
      this.player = player;
      this.trackSelection = trackSelection;
      this.trackInfo = trackInfo;
   }

   @Override
   public final void onClick(View v) {
      com.google.android.exoplayer2.ui.d_2.k_2 adapter = this.owner;
      adapter.getClass();
      com.google.android.exoplayer2.w_2 currentPlayer = this.player;
      // Nothing happens, and the popup stays open, when the player lacks command 29.
      if (currentPlayer.r(29)) {
         K1.A_2.a_2 builder = currentPlayer.x().a();
         com.google.android.exoplayer2.ui.d_2.j_2 info = this.trackInfo;
         com.google.common.collect.j_2 trackIndices = com.google.common.collect.f_2.p(info.b);
         currentPlayer.q(builder.e(new K1.z_2(this.trackSelection, trackIndices)).f(info.a.c.d).a());
         // The adapter's selection is updated only after the new parameters are passed to the
         // player.
         adapter.c(info.c);
         adapter.this$0.l.dismiss();
      }

   }
}
