package app.controls;

import app.component.ServerRequest;
import app.share.ShareUtils;

import android.view.View;

import tat.example.ildar.seer.groups.GroupHashTagMapCallback;
import tat.example.ildar.seer.groups.Group_HashTag_Map_Activity;

public final class HashTagClickListener implements View.OnClickListener {
   public final int type;
   public final Object target;

   public HashTagClickListener(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      Object source = this.target;
      com.google.android.exoplayer2.ui.d_2 controlView;
      switch(this.type) {
      case 0:
         controlView = ((com.google.android.exoplayer2.ui.d_2.i_2)source).this$0$;
         com.google.android.exoplayer2.w_2 player = controlView.i0;
         // Does nothing when there is no player or r(29) is false, and the popup then stays open.
         if (player != null && player.r(29)) {
            K1.A_2 parameters = player.x();
            player.q(parameters.a().b(3).d().a());
            controlView.l.dismiss();
         }
         break;
      default:
         Group_HashTag_Map_Activity activity = (Group_HashTag_Map_Activity)source;
         // Rounds to five decimal places, so 55.7963149 becomes 55.79631.
         activity.mapLat = (double)Math.round(activity.mapController.e().b.b * 100000.0) / 100000.0;
         activity.mapLon = (double)Math.round(activity.mapController.e().b.c * 100000.0) / 100000.0;
         // title and subtitle carry the rounded coordinates as the strings sent in the request
         // below.
         activity.title = String.valueOf(activity.mapLat);
         activity.subtitle = String.valueOf(activity.mapLon);
         // The holder is an inner instance, so its callback reaches this activity through this$0.
         Group_HashTag_Map_Activity.MapClientHolder holder = activity.new MapClientHolder();
         I5.x_2.a_2 bodyBuilder = new I5.x_2.a_2();
         bodyBuilder.c(I5.x_2.f);
         bodyBuilder.a("user_id", ShareUtils.buildTokenAlt(activity.getContentResolver()));
         bodyBuilder.a("hashtag_id", activity.groupId);
         bodyBuilder.a("hashtag_lat", activity.title);
         bodyBuilder.a("hashtag_lon", activity.subtitle);
         I5.x_2 body = bodyBuilder.b();
         I5.A_2.a_2 requestBuilder = new I5.A_2.a_2();
         ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/hashtags/set_hashtag_coor.php", requestBuilder);
         requestBuilder.c("POST", body);
         I5.A_2 request = requestBuilder.a();
         I5.y_2 client = holder.client;
         // The response is handled by GroupHashTagMapCallback through the holder, not here.
         I4.d_2.c(client, client, request).d(new GroupHashTagMapCallback(holder));
      }

   }
}
