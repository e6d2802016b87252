/*
 * Applies the clicked track as an override on the player and closes the popup. There is one
 * listener per row, and the player, track group and row info are captured when it is created.
 */
package app.controls;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.common.collect.ImmutableList;

import android.view.View;

public final class TrackOverrideClickListener implements View.OnClickListener {
   public final com.google.android.exoplayer2.ui.d_2.k_2 owner;
   public final Player player;
   public final TrackGroup trackSelection;
   public final com.google.android.exoplayer2.ui.d_2.j_2 trackInfo;

   public TrackOverrideClickListener(com.google.android.exoplayer2.ui.d_2.k_2 owner, Player player, TrackGroup trackSelection, com.google.android.exoplayer2.ui.d_2.j_2 trackInfo) {
      this.owner = owner;
      this.player = player;
      this.trackSelection = trackSelection;
      this.trackInfo = trackInfo;
   }

   @Override
   public final void onClick(View v) {
      com.google.android.exoplayer2.ui.d_2.k_2 adapter = this.owner;
      adapter.getClass();
      Player currentPlayer = this.player;
      // Without command 29 the click is ignored and the popup stays open.
      if (currentPlayer.isCommandAvailable(29)) {
         TrackSelectionParameters.Builder builder = currentPlayer.getTrackSelectionParameters().buildUpon();
         com.google.android.exoplayer2.ui.d_2.j_2 info = this.trackInfo;
         // The override selects exactly one track, index b from the row info, within the captured
         // group. The track type taken from a is also re-enabled, so a disabled type does not
         // block the override.
         ImmutableList<Integer> trackIndices = ImmutableList.of(info.b);
         currentPlayer.setTrackSelectionParameters(builder.setOverrideForType(new TrackSelectionOverride(this.trackSelection, trackIndices)).setTrackTypeDisabled(info.a.getType(), false).build());
         adapter.c(info.c);
         adapter.this$0.l.dismiss();
      }

   }
}
