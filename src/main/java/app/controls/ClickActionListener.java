/*
 * Handles clicks for two kinds of target held as KeyEvent.Callback. Type 0 hands the target to a
 * static method of d_2. Any other type treats the target as a Feed_Posts_List_Activity, plays its
 * click sound and opens Groups_List_Activity.
 */
package app.controls;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.groups.Groups_List_Activity;

public final class ClickActionListener implements View.OnClickListener {
   public final int type;
   public final KeyEvent.Callback target;

   public ClickActionListener(KeyEvent.Callback target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      KeyEvent.Callback callback = this.target;
      switch(this.type) {
      case 0:
         com.google.android.exoplayer2.ui.d_2.a((com.google.android.exoplayer2.ui.d_2)callback);
         break;
      default:
         ArrayList<Feed_Posts_List_Activity.Post> posts = Feed_Posts_List_Activity.items;
         Feed_Posts_List_Activity activity = (Feed_Posts_List_Activity)callback;
         activity.playClickSound();
         Intent intent = new Intent(activity, Groups_List_Activity.class);
         // The server and the user's coordinates travel as string extras, because the coordinates
         // go through String.valueOf, so the receiving activity must parse them back.
         intent.putExtra("server", activity.server);
         intent.putExtra("lat", String.valueOf(activity.userLat));
         intent.putExtra("lon", String.valueOf(activity.userLon));
         activity.startActivity(intent);
      }

   }
}
