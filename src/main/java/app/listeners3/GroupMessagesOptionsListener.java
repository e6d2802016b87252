/*
 * Handles a message options dialog on a Group_Messages_List_Activity whose only choice, 0, removes
 * a message; every other choice is ignored. The removal follows choice 0 of GroupDialogListener,
 * keyed on the string held in groupId.
 */
package app.listeners3;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class GroupMessagesOptionsListener implements DialogInterface.OnClickListener {
    public final Group_Messages_List_Activity activity;
    public final String groupId;

    public GroupMessagesOptionsListener(Group_Messages_List_Activity groupMessagesListActivity, String str) {
        this.activity = groupMessagesListActivity;
        this.groupId = str;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList<Group_Messages_List_Activity.GroupMessageItem> arrayList = Group_Messages_List_Activity.messageItems;
        Group_Messages_List_Activity activity = this.activity;
        String str = this.groupId;
        if (which == 0) {
            activity.playClickSound();
            // A groupId containing serverUrl means delete only; otherwise it becomes
            // otherServerUrl and the message is hidden before it is deleted.
            if (str.contains(activity.serverUrl)) {
                Group_Messages_List_Activity.MessageDeleter deleteMessage = activity.new MessageDeleter();
                Group_Messages_List_Activity.MessageDeleter.deleteMessage(deleteMessage);
                return;
            }
            activity.otherServerUrl = str;
            Group_Messages_List_Activity.MessageHider hideMessage = activity.new MessageHider();
            Group_Messages_List_Activity.MessageHider.hideMessage(hideMessage);
            Group_Messages_List_Activity.MessageDeleter deleteMessage2 = activity.new MessageDeleter();
            Group_Messages_List_Activity.MessageDeleter.deleteMessage(deleteMessage2);
        }
    }
}
