/*
 * Handles a two-choice dialog about one message in a Group_Messages_List_Activity: choice 0
 * removes the message, and choice 1 toggles a block on the user identified by $userHash, with
 * $blocked choosing the direction. Other choices do nothing.
 */
package app.listeners3;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class GroupDialogListener implements DialogInterface.OnClickListener {
    public final boolean $blocked;
    public final String $id;
    public final String $userHash;
    public final Group_Messages_List_Activity activity;

    public GroupDialogListener(Group_Messages_List_Activity groupMessagesListActivity, String str, boolean z, String str2) {
        this.activity = groupMessagesListActivity;
        this.$id = str;
        this.$blocked = z;
        this.$userHash = str2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList<Group_Messages_List_Activity.GroupMessageItem> arrayList = Group_Messages_List_Activity.messageItems;
        Group_Messages_List_Activity activity = this.activity;
        String str = this.$id;
        if (which == 0) {
            activity.playClickSound();
            // A $id that contains this server's URL is only deleted; otherwise $id is stored as
            // otherServerUrl and the message is hidden, then deleted.
            if (str.contains(activity.serverUrl)) {
                Group_Messages_List_Activity.MessageDeleter deleteMessage = activity.new MessageDeleter();
                Group_Messages_List_Activity.MessageDeleter.deleteMessage(deleteMessage);
                return;
            }
            // Set before either helper is created and run.
            activity.otherServerUrl = str;
            Group_Messages_List_Activity.MessageHider hideMessage = activity.new MessageHider();
            Group_Messages_List_Activity.MessageHider.hideMessage(hideMessage);
            Group_Messages_List_Activity.MessageDeleter deleteMessage2 = activity.new MessageDeleter();
            Group_Messages_List_Activity.MessageDeleter.deleteMessage(deleteMessage2);
        } else if (which == 1) {
            // $blocked true unblocks and false blocks; the click sound plays only for choice 0.
            if (this.$blocked) {
                activity.unblockUser(this.$userHash);
            } else {
                activity.blockUser(this.$userHash);
            }
        }
    }
}
