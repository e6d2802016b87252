/*
 * Handles the two choices of a group actions dialog on a Group_Messages_List_Activity, each
 * starting another activity with the server and the group id held in userHash; any other choice
 * does nothing.
 */
package app.listeners3;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Change_Activity;
import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class GroupActionsDialogListener implements DialogInterface.OnClickListener {
    public final Group_Messages_List_Activity activity;
    public final String userHash;

    public GroupActionsDialogListener(Group_Messages_List_Activity groupMessagesListActivity, String str) {
        this.activity = groupMessagesListActivity;
        this.userHash = str;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList<Group_Messages_List_Activity.GroupMessageItem> arrayList = Group_Messages_List_Activity.messageItems;
        Group_Messages_List_Activity activity = this.activity;
        String str = this.userHash;
        if (which == 0) {
            activity.playClickSound();
            // Only the edit choice sets needsReloadOnResume, before the new activity starts; the
            // hashtag choice leaves it as it is.
            activity.needsReloadOnResume = true;
            Intent intent = new Intent(activity, Group_Change_Activity.class);
            intent.putExtra("server", activity.serverId);
            intent.putExtra("groupid", str);
            activity.startActivity(intent);
        } else if (which == 1) {
            activity.playClickSound();
            Intent intent2 = new Intent(activity, Group_HashTags_List_Activity.class);
            intent2.putExtra("server", activity.serverId);
            intent2.putExtra("groupid", str);
            // Coordinates go as strings built from activity.lat and activity.longitude, and
            // control 1 is passed as an int extra.
            intent2.putExtra("lat", String.valueOf(activity.lat));
            intent2.putExtra("lon", String.valueOf(activity.longitude));
            intent2.putExtra("control", 1);
            activity.startActivity(intent2);
        }
    }
}
