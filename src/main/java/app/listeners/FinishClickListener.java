/*
 * Handles clicks on four activities by mode: mode 0 hides the main overlay and opens its secondary
 * menu, mode 1 closes the group edit screen unless an upload is running, mode 2 opens the
 * commenter's profile, and any other mode plays a sound and closes the followers list.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Change_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.groups.Group_Followers_List_Activity;

public final class FinishClickListener implements View.OnClickListener {

    public final int mode;
    public final FragmentActivity host;
    public FinishClickListener(FragmentActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Main_Activity act1 = (Main_Activity) host;
                int requestCode = Main_Activity.REQUEST_CODE;
                act1.hideOverlay();
                act1.openMenu(act1.secondaryMenu);
                break;
            case 1:
                Group_Change_Activity act2 = (Group_Change_Activity) host;
                // GroupChangeClickListener sets isUploading to true when it posts the change, so
                // finish is skipped while that request is in flight.
                if (!act2.isUploading) {
                    act2.finish();
                }
                break;
            case 2:
                Group_Comments_List_Activity act3 = (Group_Comments_List_Activity) host;
                act3.openProfile(act3.userId, act3.userKind);
                break;
            default:
                ArrayList followers = Group_Followers_List_Activity.followers;
                Group_Followers_List_Activity act4 = (Group_Followers_List_Activity) host;
                act4.playClickSound();
                act4.finish();
        }
    }
}
