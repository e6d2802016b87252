/*
 * Runs one of several deferred actions chosen by type on an untyped target, which must be of the
 * class each case casts it to. Type 0 starts a CollapsibleViewHelper animator. Type 1 restores a
 * Main_Activity's saved coordinates. Types 2 and 3 make progress indicators invisible, reaching
 * them through callback holders. Type 4 finishes a Group_Change_Activity after showing a message,
 * and any other value finishes a Group_HashTag_Map_Activity after posting a message.
 */
package app.controls;

import app.listeners.MainTaskRunnable;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.UserInfoCallback;
import tat.example.ildar.seer.feed.FeedPostsLoadCallback;
import tat.example.ildar.seer.groups.GroupChangeCallback;
import tat.example.ildar.seer.groups.GroupHashTagMapCallback;
import tat.example.ildar.seer.groups.Group_Change_Activity;
import tat.example.ildar.seer.groups.Group_HashTag_Map_Activity;

public final class ActivityRunnable implements Runnable {
   public final int type;
   public final Object target;

   public ActivityRunnable(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void run() {
      Object source = this.target;
      switch(this.type) {
      case 0:
         ((CollapsibleViewHelper)source).startAnimator.start();
         break;
      case 1:
         int openCount = Main_Activity.openCount;
         Main_Activity mainActivity = (Main_Activity)source;
         mainActivity.resetView();
         // The saved coordinates are copied back after resetView and before applyLocation, so
         // applyLocation works from the restored position.
         mainActivity.latitude = mainActivity.savedLatitude;
         mainActivity.longitude = mainActivity.savedLongitude;
         mainActivity.applyLocation();
         break;
      case 2:
         ((UserInfoCallback)source).holder.activity.progressView.setVisibility(4);
         break;
      case 3:
         ((FeedPostsLoadCallback)source).listener.activity.loadingBar.setVisibility(4);
         break;
      case 4:
         GroupChangeCallback callback = (GroupChangeCallback)source;
         Group_Change_Activity.ClientHolder changeHolder = callback.changeHolder;
         Group_Change_Activity changeActivity = changeHolder.activity;
         changeActivity.showMessage(changeActivity.getResources().getString(2131886770));
         androidx.activity.o_2 uiTask = new androidx.activity.o_2(callback);
         Group_Change_Activity ownerActivity = changeHolder.activity;
         // The task built from the callback is posted to the UI thread before the uploading flag
         // is cleared and the activity finishes.
         ownerActivity.runOnUiThread(uiTask);
         ownerActivity.isUploading = false;
         ownerActivity.finish();
         break;
      default:
         Group_HashTag_Map_Activity.MapClientHolder holder = ((GroupHashTagMapCallback)source).owner;
         Group_HashTag_Map_Activity mapActivity = holder.activity;
         String message = mapActivity.getResources().getString(2131886764);
         // The message goes to a MainTaskRunnable of type 2 posted on the UI thread, and finish is
         // called right after posting.
         mapActivity.runOnUiThread(new MainTaskRunnable(mapActivity, 2, message));
         holder.activity.finish();
      }

   }
}
