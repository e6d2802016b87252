package app.controls;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import android.view.View;

public final class TrackChoiceClickListener implements View.OnClickListener {
   public final StyledPlayerControlView.PlaybackSpeedAdapter owner;
   public final int index;

   public TrackChoiceClickListener(StyledPlayerControlView.PlaybackSpeedAdapter owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   @Override
   public final void onClick(View v) {
      int selectedIndex = this.owner.selectedIndex;
      int i = this.index;
      StyledPlayerControlView controlView = this.owner.this$0;
      // Picking the entry that is already selected skips the update but still closes the popup.
      if (i != selectedIndex) {
         // index must be inside the speed list.
         controlView.setPlaybackSpeed(this.owner.playbackSpeeds[i]);
      }

      controlView.settingsWindow.dismiss();
   }
}
