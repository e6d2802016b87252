/*
 * Shows a cancelable options dialog for a message, with items that depend on who is looking. The
 * sender sees one item, handled by GroupMessagesOptionsListener. The group admin sees two items,
 * handled by GroupDialogListener. Anyone else sees two items, handled by
 * MessageReportDialogListener. In the two-item dialogs, the second label depends on whether the
 * sender is already blocked. Each path stores the message id in activity.messageId before showing
 * the dialog.
 */
package app.listeners3;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class GroupMessageOptionsClickListener implements View.OnClickListener {
    public final Group_Messages_List_Activity.MessagesAdapter adapter;
    public final Group_Messages_List_Activity.GroupMessageItem item;

    public GroupMessageOptionsClickListener(Group_Messages_List_Activity.MessagesAdapter adapter, Group_Messages_List_Activity.GroupMessageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Group_Messages_List_Activity activity = adapter.activity;
        activity.playClickSound();
        Group_Messages_List_Activity.GroupMessageItem item = this.item;
        String mediaServer = item.mediaServer;
        String messageId = item.messageId;
        // equals is called on avatarUserId, so a null there throws. The sender test runs before
        // the admin test, so an admin viewing their own message gets the one-item dialog.
        if (item.avatarUserId.equals(activity.getUserToken())) {
            // the current user wrote this message
            activity.messageId = messageId;
            String[] options = {activity.getResources().getString(2131886245)};
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(options, new GroupMessagesOptionsListener(activity, mediaServer));
            builder.setCancelable(true);
            builder.create().show();
        } else if (activity.adminId.equals(activity.getUserToken())) {
            // the current user owns the group
            String userNumber = String.valueOf(item.senderId);
            // The block check and the handler both get the sender id as a string, so 42 becomes
            // "42".
            boolean blocked = Group_Messages_List_Activity.isUserBlocked(activity, String.valueOf(item.senderId));
            activity.messageId = messageId;
            String first = activity.getResources().getString(2131886245);
            // The second item switches between two string resources according to the current
            // blocked state, and the handler receives the same flag.
            String second = blocked ? activity.getResources().getString(2131886805)
                    : activity.getResources().getString(2131886151);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(new String[]{first, second}, new GroupDialogListener(activity, mediaServer, blocked, userNumber));
            builder.setCancelable(true);
            builder.create().show();
        } else {
            String userNumber = String.valueOf(item.senderId);
            boolean blocked = Group_Messages_List_Activity.isUserBlocked(activity, String.valueOf(item.senderId));
            activity.messageId = messageId;
            // Unlike the admin branch, the first item uses a different string resource, and the
            // handler is given no media server.
            String first = activity.getResources().getString(2131886616);
            String second = blocked ? activity.getResources().getString(2131886805)
                    : activity.getResources().getString(2131886151);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(new String[]{first, second}, new MessageReportDialogListener(activity, blocked, userNumber));
            builder.setCancelable(true);
            builder.create().show();
        }
    }
}
