package app.controls;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.Util;

import android.view.View;

public final class TrackSelectionClickListener implements View.OnClickListener {
   public final StyledPlayerControlView.AudioTrackSelectionAdapter owner;

   public TrackSelectionClickListener(StyledPlayerControlView.AudioTrackSelectionAdapter owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View v) {
      StyledPlayerControlView controlView = this.owner.this$0;
      Player player = controlView.player;
      // Does nothing when there is no player or command 29 is unavailable, and the popup then stays open.
      if (player != null && player.isCommandAvailable(29)) {
         TrackSelectionParameters parameters = player.getTrackSelectionParameters();
         int value = Util.SDK_INT;
         player.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build());
         String label = controlView.getResources().getString(2131886302);
         // Slot 1 of the settings sub-texts holds this row's label. It is written before the popup closes.
         controlView.settingsAdapter.subTexts[1] = label;
         controlView.settingsWindow.dismiss();
      }

   }
}
