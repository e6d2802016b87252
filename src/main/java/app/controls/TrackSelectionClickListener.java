/*
 * Clears every override of track type 1 on the player reached through the owner's enclosing d_2
 * and re-enables that type. It then writes a resource label into slot 1 of g.k and dismisses the
 * popup.
 */
package app.controls;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.Util;

import android.view.View;

public final class TrackSelectionClickListener implements View.OnClickListener {
   public final com.google.android.exoplayer2.ui.d_2.a_2 owner;

   public TrackSelectionClickListener(com.google.android.exoplayer2.ui.d_2.a_2 owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View v) {
      com.google.android.exoplayer2.ui.d_2 controlView = this.owner.this$0$;
      Player player = controlView.i0;
      // Does nothing when there is no player or command 29 is unavailable, and the popup then stays open.
      if (player != null && player.isCommandAvailable(29)) {
         TrackSelectionParameters parameters = player.getTrackSelectionParameters();
         int value = Util.SDK_INT;
         player.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build());
         String label = controlView.getResources().getString(2131886302);
         // The label is written only after the new parameters are set, so slot 1 changes only when
         // the player accepted the command check.
         controlView.g.k[1] = label;
         controlView.l.dismiss();
      }

   }
}
