package app.controls;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.common.collect.ImmutableList;

import android.view.View;

/**
 * Applies a track override built from trackSelection and trackInfo.trackIndex, then closes the popup.
 */
public final class TrackOverrideClickListener implements View.OnClickListener {
   public final StyledPlayerControlView.TrackSelectionAdapter owner;
   public final Player player;
   public final TrackGroup trackSelection;
   public final StyledPlayerControlView.TrackInformation trackInfo;

   public TrackOverrideClickListener(StyledPlayerControlView.TrackSelectionAdapter owner, Player player, TrackGroup trackSelection, StyledPlayerControlView.TrackInformation trackInfo) {
      this.owner = owner;
      this.player = player;
      this.trackSelection = trackSelection;
      this.trackInfo = trackInfo;
   }

   @Override
   public final void onClick(View v) {
      StyledPlayerControlView.TrackSelectionAdapter adapter = this.owner;
      adapter.getClass();
      Player currentPlayer = this.player;
      // Nothing happens, and the popup stays open, when the player lacks command 29.
      if (currentPlayer.isCommandAvailable(29)) {
         TrackSelectionParameters.Builder builder = currentPlayer.getTrackSelectionParameters().buildUpon();
         StyledPlayerControlView.TrackInformation info = this.trackInfo;
         ImmutableList<Integer> trackIndices = ImmutableList.of(info.trackIndex);
         currentPlayer.setTrackSelectionParameters(builder.setOverrideForType(new TrackSelectionOverride(this.trackSelection, trackIndices)).setTrackTypeDisabled(info.trackGroup.getType(), false).build());
         // The adapter's selection is updated only after the new parameters are passed to the
         // player.
         adapter.onTrackSelection(info.trackName);
         adapter.this$0.settingsWindow.dismiss();
      }

   }
}
