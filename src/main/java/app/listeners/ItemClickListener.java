/*
 * Click listener for three screens, with first and second holding the objects each mode needs.
 * Mode 0 closes a dialog on the main activity and opens the terms of use. Mode 1, a comment row
 * click, builds one of two option menus. Mode 2 and any other value, a group message click, opens
 * the message content with a kind code derived from its media count.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;
import app.listeners3.CommentDeleteClickListener;
import app.listeners3.CommentReportOrReplyListener;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;

public final class ItemClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int mode;

    public ItemClickListener(Object first, int mode, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            // Here first must be a Main_Activity and second the AlertDialog to dismiss.
            case 0: {
                int sessionId = Main_Activity.sessionId;
                Main_Activity activity = (Main_Activity) first;
                activity.getClass();
                ((AlertDialog) second).dismiss();
                // termsAccepted is set before the terms screen starts.
                activity.termsAccepted = true;
                activity.startActivity(new Intent(activity, Terms_Of_Use_Activity.class));
                break;
            }
            case 1: {
                Group_Comments_List_Activity.CommentAdapter commentAdapter =
                        (Group_Comments_List_Activity.CommentAdapter) first;
                commentAdapter.getClass();
                ArrayList pendingComments = Group_Comments_List_Activity.pendingComments;
                Group_Comments_List_Activity activity = commentAdapter.activity;
                // Here first is the comment adapter and second the tapped CommentItem.
                activity.playClickSound();
                Group_Comments_List_Activity.CommentItem item = (Group_Comments_List_Activity.CommentItem) second;
                // own comments and the group owner's get a delete menu, others a complain/block menu
                if (item.avatarFileName.equals(activity.getUserToken())
                        || activity.groupDescription.equals(activity.getUserToken())) {
                    // deleteMessageId is set before either menu opens, because neither menu
                    // listener is given the comment itself. One gets only the activity, the other
                    // the activity, the block state and the user id.
                    activity.deleteMessageId = item.commentId;
                    String[] items = {activity.getResources().getString(R.string.delete_string)};
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setItems(items, new CommentDeleteClickListener(activity));
                    builder.setCancelable(true);
                    builder.create().show();
                } else {
                    long userId = item.userIdNum;
                    String userIdStr = String.valueOf(userId);
                    // avatarFileName and groupDescription are compared with equals in the branch
                    // test above, so both must be non-null. The same user id string is used for
                    // the block check and passed to the listener.
                    boolean isBlocked = activity.isBlocked(String.valueOf(userId));
                    activity.deleteMessageId = item.commentId;
                    String complainString = activity.getResources().getString(R.string.complain_string);
                    // The second item's label depends on whether the user is already blocked. The
                    // first item is always the complain entry, so its index is 0 and the block
                    // action's is 1.
                    String actionString = isBlocked
                            ? activity.getResources().getString(R.string.block_string)
                            : activity.getResources().getString(R.string.block_simple_string);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setItems(new String[]{complainString, actionString},
                            new CommentReportOrReplyListener(activity, isBlocked, userIdStr));
                    builder.setCancelable(true);
                    builder.create().show();
                }
                break;
            }
            default: {
                Group_Messages_List_Activity.MessagesAdapter messagesAdapter =
                        (Group_Messages_List_Activity.MessagesAdapter) first;
                messagesAdapter.getClass();
                Group_Messages_List_Activity.GroupMessageItem messageItem =
                        (Group_Messages_List_Activity.GroupMessageItem) second;
                // mediaCount picks the kind code: 7 gives 6, 8 gives 7, and any other count, such
                // as 3 or 0, gives 8. mediaCount itself is also passed on unchanged.
                if (messageItem.mediaCount == 7) {
                    Group_Messages_List_Activity.openMessageContent(messagesAdapter.activity,
                            messageItem.messageId, 6, messageItem.mediaCount,
                            messageItem.mediaKey, messageItem.mediaServer,
                            messageItem.visibilityFlags);
                } else if (messageItem.mediaCount == 8) {
                    Group_Messages_List_Activity.openMessageContent(messagesAdapter.activity,
                            messageItem.messageId, 7, messageItem.mediaCount,
                            messageItem.mediaKey, messageItem.mediaServer,
                            messageItem.visibilityFlags);
                } else {
                    Group_Messages_List_Activity.openMessageContent(messagesAdapter.activity,
                            messageItem.messageId, 8, messageItem.mediaCount,
                            messageItem.mediaKey, messageItem.mediaServer,
                            messageItem.visibilityFlags);
                }
                break;
            }
        }
    }
}
