/*
 * Handles two clicks by type. Type 0 maps a clicked row's adapter position to an action on its
 * d_2. Any other type steps a Group_HashTag_Map_Activity through three map display modes, which
 * are kept in its zoom field.
 */
package app.controls;

import android.view.View;

import com.google.android.gms.maps.model.MapStyleOptions;

import tat.example.ildar.seer.groups.Group_HashTag_Map_Activity;

public final class PopupMenuClickListener implements View.OnClickListener {
   public final int type;
   public final Object target;

   public PopupMenuClickListener(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      Object source = this.target;
      switch(this.type) {
      case 0:
         int position = ((com.google.android.exoplayer2.ui.d_2.f_2)source).getAdapterPosition();
         com.google.android.exoplayer2.ui.d_2 controlView = ((com.google.android.exoplayer2.ui.d_2.f_2)source).this$0;
         View anchor = controlView.A;
         // Row 0 passes h and row 1 passes j to e, each with A as anchor. Any other position,
         // including -1 for a row that is not bound, only dismisses the popup.
         if (position == 0) {
            anchor.getClass();
            controlView.e(controlView.h, anchor);
         } else if (position == 1) {
            anchor.getClass();
            controlView.e(controlView.j, anchor);
         } else {
            controlView.l.dismiss();
         }
         break;
      default:
         int value = Group_HashTag_Map_Activity.DEFAULT_COUNT;
         Group_HashTag_Map_Activity activity = (Group_HashTag_Map_Activity)source;

         // Mode order is 3, then 1, then 2, then 3 again. A zoom value outside 1 to 3 matches no
         // branch and leaves the map unchanged. A NullPointerException from the map calls is
         // caught after zoom has already been advanced, so zoom and the shown map can then differ.
         try {
            value = activity.zoom;
            // Cycles through the three map display modes
            if (value == 3) {
               activity.zoom = 1;
               activity.mapController.setMapType(1);
               activity.mapController.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, 2131820553));
            } else if (value == 1) {
               activity.zoom = 2;
               activity.mapController.setMapType(1);
               activity.mapController.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, 2131820548));
            } else if (value == 2) {
               activity.zoom = 3;
               // Mode 3 switches to the hybrid map type and loads no style resource.
               activity.mapController.setMapType(4);
            }
         } catch (NullPointerException e) {
         }
      }

   }
}
