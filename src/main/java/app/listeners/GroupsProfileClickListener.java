/*
 * Dialog click listener whose type chooses the action: 0 plays Main_Activity's sound and cancels
 * the dialog, and any other value treats the target as Groups_List_Activity and opens
 * My_Profile_Activity. The target must match the type or the cast fails.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Groups_List_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import androidx.fragment.app.FragmentActivity;

public final class GroupsProfileClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final FragmentActivity target;

    public GroupsProfileClickListener(FragmentActivity o2Var, int value) {
        this.type = value;
        this.target = o2Var;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                Main_Activity activity = (Main_Activity) target;
                activity.playSound();
                dialog.cancel();
                break;
            }
            default: {
                Groups_List_Activity activity = (Groups_List_Activity) target;
                activity.playClickSound();
                // needsRefresh is set before the profile screen is launched. Unlike type 0, this
                // branch does not cancel the dialog.
                activity.needsRefresh = true;
                Intent intent = new Intent(activity, My_Profile_Activity.class);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
