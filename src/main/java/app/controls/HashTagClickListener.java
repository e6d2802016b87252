/*
 * Handles two clicks by type. Type 0 clears track selection overrides of type 3 on the player of
 * the target's enclosing d_2 and closes its popup. Any other type reads the map camera centre of a
 * Group_HashTag_Map_Activity and rounds it. It then posts the centre with the group id as a
 * multipart form, and GroupHashTagMapCallback receives the reply through a fresh MapClientHolder.
 */
package app.controls;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import app.component.ServerRequest;
import app.share.ShareUtils;

import android.view.View;

import tat.example.ildar.seer.groups.GroupHashTagMapCallback;
import tat.example.ildar.seer.groups.Group_HashTag_Map_Activity;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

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
         Player player = controlView.i0;
         // Does nothing when there is no player or command 29 is unavailable, and the popup then stays open.
         if (player != null && player.isCommandAvailable(29)) {
            TrackSelectionParameters parameters = player.getTrackSelectionParameters();
            // Besides clearing the overrides, every text selection flag except the forced flag is
            // marked as ignored.
            player.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(3).setIgnoredTextSelectionFlags(~C.SELECTION_FLAG_FORCED).build());
            controlView.l.dismiss();
         }
         break;
      default:
         Group_HashTag_Map_Activity activity = (Group_HashTag_Map_Activity)source;
         // Rounds to five decimal places. For example, 55.7558261 times 100000 is 5575582.61,
         // Math.round gives 5575583, and dividing gives 55.75583.
         activity.mapLat = (double)Math.round(activity.mapController.getCameraPosition().target.latitude * 100000.0) / 100000.0;
         activity.mapLon = (double)Math.round(activity.mapController.getCameraPosition().target.longitude * 100000.0) / 100000.0;
         // title and subtitle keep the rounded values as strings, and they are reused below as the
         // hashtag_lat and hashtag_lon form fields.
         activity.title = String.valueOf(activity.mapLat);
         activity.subtitle = String.valueOf(activity.mapLon);
         // The holder is an inner instance, so its callback reaches this activity through its activity field.
         Group_HashTag_Map_Activity.MapClientHolder holder = activity.new MapClientHolder();
         MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
         bodyBuilder.setType(MultipartBody.FORM);
         bodyBuilder.addFormDataPart("user_id", ShareUtils.buildTokenAlt(activity.getContentResolver()));
         bodyBuilder.addFormDataPart("hashtag_id", activity.groupId);
         bodyBuilder.addFormDataPart("hashtag_lat", activity.title);
         bodyBuilder.addFormDataPart("hashtag_lon", activity.subtitle);
         MultipartBody body = bodyBuilder.build();
         Request.Builder requestBuilder = new Request.Builder();
         ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/hashtags/set_hashtag_coor.php", requestBuilder);
         requestBuilder.method("POST", body);
         Request request = requestBuilder.build();
         // The request runs on the holder's own client and completes asynchronously, so the
         // activity learns the result only through the callback.
         OkHttpClient client = holder.client;
         client.newCall(request).enqueue(new GroupHashTagMapCallback(holder));
      }

   }
}
