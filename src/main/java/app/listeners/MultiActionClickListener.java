/*
 * Mode 0 cycles the main activity's energyMode through 3, 1, 2 and back to 3, applying and logging
 * each step before refreshing the UI. Mode 1 opens a comment's content viewer with a second
 * argument derived from the media count. Any other mode plays a click sound and launches the
 * Google sign-in intent through the profile activity's result launcher.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int mode;
    public final FragmentActivity host;
    public MultiActionClickListener(FragmentActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }
    @Override
    public final void onClick(View view) {
       switch (mode) {
           case 0:
               Main_Activity mainActivity = (Main_Activity) host;
               int requestCode = Main_Activity.REQUEST_CODE;
               mainActivity.hideOverlay();
               // cycles the energy mode 3 -> 1 -> 2 -> 3
               try {
                   // Values other than 1, 2 or 3 match no branch and leave the mode unchanged.
                   if (mainActivity.energyMode == 3) {
                       mainActivity.energyMode = 1;
                       mainActivity.map.setMapType(mainActivity.energyMode);
                       mainActivity.applyModeOne();
                       mainActivity.logEvent(mainActivity.energyMode, "energysaveint");
                   } else if (mainActivity.energyMode == 1) {
                       mainActivity.energyMode = 2;
                       // Going from 1 to 2 passes a literal 1 to map.setMapType instead of
                       // the new mode, and moving to 3 does not call setMode at all.
                       mainActivity.map.setMapType(1);
                       mainActivity.applyModeTwo();
                       mainActivity.logEvent(mainActivity.energyMode, "energysaveint");
                   } else if (mainActivity.energyMode == 2) {
                       mainActivity.energyMode = 3;
                       mainActivity.applyModeThree();
                       mainActivity.logEvent(mainActivity.energyMode, "energysaveint");
                   }
               } catch (NullPointerException e) {
               }
               mainActivity.updateUi();
               break;
           case 1:
               Group_Comments_List_Activity activity = (Group_Comments_List_Activity) host;
               // 6 or 9 media pass 6; any other count passes 7.
               if (activity.mediaCount == 6 || activity.mediaCount == 9) {
                   activity.openOpenContent(activity.messageId, 6, activity.mediaCount, activity.imageIds, activity.mediaServer, activity.mediaLayoutMode);
               } else {
                   activity.openOpenContent(activity.messageId, 7, activity.mediaCount, activity.imageIds, activity.mediaServer, activity.mediaLayoutMode);
               }
               break;
           default:
               My_Profile_Activity profileActivity = (My_Profile_Activity) host;
               int defaultCode = My_Profile_Activity.defaultCode;
               profileActivity.playClickSound();

               // The sign-in result is delivered to the callback registered with signInLauncher on
               // the profile activity, not to this listener.
               Intent signInIntent = profileActivity.googleClient.getSignInIntent();
               profileActivity.signInLauncher.launch(signInIntent);

       }
    }
}
