/*
 * Shows the action menu for a message, or toggles following of a group, depending on kind. For a
 * city message, the author is compared with the current user token: the author gets a single
 * delete item, and anyone else gets complain plus block or unblock, with the dialogs handled by
 * DeleteMessageClickListener and ReportBlockClickListener. Both dialogs first store the message id
 * in the activity's selectedMessageId. For a group header, a signed-in account flips the follow
 * state, updates the button text and member count at once, and starts a background runnable.
 * Without an account it shows the error dialog.
 */
package app.listeners2;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;


import app.listeners3.ActivityTaskRunnable;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import androidx.appcompat.app.AlertDialog;

public final class MessageMenuClickListener implements View.OnClickListener {

    /**
     * Kind 0 expects a city MessagesAdapter and a Message2; every other value expects a
     * GroupHeaderAdapter and a GroupHeaderViewHolder.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public MessageMenuClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                City_Messages_List_Activity.MessagesAdapter messagesAdapter = (City_Messages_List_Activity.MessagesAdapter) target;
                ArrayList messages = City_Messages_List_Activity.cachedMessages;
                City_Messages_List_Activity messagesActivity = messagesAdapter.activity;
                messagesActivity.playSound();
                City_Messages_List_Activity.Message2 message = (City_Messages_List_Activity.Message2) payload;
                String avatarId = message.avatarId;
                String messageId = message.messageId;
                // avatarId is the receiver of equals, so a message with a null avatarId throws
                // NullPointerException here.
                if (avatarId.equals(messagesActivity.getUserToken())) {
                    // The delete listener receives only the activity and the image base, so the id
                    // to delete has to be stored on the activity first.
                    messagesActivity.selectedMessageId = messageId;
                    String[] ownItems = {messagesActivity.getResources().getString(R.string.str_delete_photo)};
                    AlertDialog.Builder ownBuilder = new AlertDialog.Builder(messagesActivity);
                    ownBuilder.setItems(ownItems, new DeleteMessageClickListener(messagesActivity, message.imageBaseUrl));
                    ownBuilder.setCancelable(true);
                    ownBuilder.create().show();
                    return;
                }
                long authorIdValue = message.authorId;
                // The numeric author id becomes text once, so 1234 becomes "1234", and that text
                // is passed to ReportBlockClickListener.
                String authorId = String.valueOf(authorIdValue);
                // The block check is made while the menu is built, so the label and the listener's
                // isBlocked flag agree with each other.
                boolean isBlocked = City_Messages_List_Activity.isUserBlocked(messagesActivity, String.valueOf(authorIdValue));
                messagesActivity.selectedMessageId = messageId;
                String complainText = messagesActivity.getResources().getString(R.string.str_complain);
                String blockText = isBlocked ? messagesActivity.getResources().getString(R.string.str_unblock) : messagesActivity.getResources().getString(R.string.str_block);
                AlertDialog.Builder otherBuilder = new AlertDialog.Builder(messagesActivity);
                // Item order matters to the listener: index 0 is complain and index 1 is block or
                // unblock.
                otherBuilder.setItems(new String[]{complainText, blockText}, new ReportBlockClickListener(messagesActivity, isBlocked, authorId));
                otherBuilder.setCancelable(true);
                otherBuilder.create().show();
                return;
            default:
                Group_Messages_List_Activity.GroupHeaderAdapter headerAdapter = (Group_Messages_List_Activity.GroupHeaderAdapter) target;
                ArrayList<Group_Messages_List_Activity.GroupMessageItem> groupItems = Group_Messages_List_Activity.messageItems;
                Group_Messages_List_Activity groupActivity = headerAdapter.activity;
                groupActivity.playClickSound();
                // A null account skips all follow changes and falls through to showErrorDialog.
                if (groupActivity.account != null) {
                    Group_Messages_List_Activity.GroupHeaderAdapter.GroupHeaderViewHolder viewHolder = (Group_Messages_List_Activity.GroupHeaderAdapter.GroupHeaderViewHolder) payload;
                    TextView followButton = viewHolder.followButton;
                    // A followed group is unfollowed with state 0 in this branch, and the other
                    // branch follows with state 1.
                    if (groupActivity.isFollowedGroup(groupActivity.groupId)) {
                        groupActivity.setFollowState(0, groupActivity.groupId);
                        followButton.setText(groupActivity.getResources().getString(2131886180));
                        groupActivity.showMessage(groupActivity.getResources().getString(R.string.str_ununsubcription));
                        // The shown count is userCount - 1, so 10 becomes "… 9"; the text is
                        // built before the field is decremented, and both give the same number.
                        String decreasedText = groupActivity.getResources().getString(R.string.str_subcription) + " " + String.valueOf(groupActivity.userCount - 1);
                        groupActivity.userCount--;
                        viewHolder.membersView.setText(decreasedText);
                        // The server side of the unfollow runs on a new thread, so the UI has
                        // already changed before the request is made.
                        new Thread(new ListActionRunnable(2, groupActivity)).start();
                        return;
                    }
                    groupActivity.setFollowState(1, groupActivity.groupId);
                    followButton.setText(groupActivity.getResources().getString(2131886188));
                    groupActivity.showMessage(groupActivity.getResources().getString(R.string.str_undescription));
                    // A count of 10 shows 11; as in the unfollow branch, the text and the field
                    // give the same number.
                    String increasedText = groupActivity.getResources().getString(R.string.str_subcription) + " " + String.valueOf(groupActivity.userCount + 1);
                    groupActivity.userCount++;
                    viewHolder.membersView.setText(increasedText);
                    // The follow path uses ActivityTaskRunnable with kind 1, while the unfollow
                    // path uses ListActionRunnable with kind 2.
                    new Thread(new ActivityTaskRunnable(1, groupActivity)).start();
                    return;
                }
                // Reached only when there is no account; the view holder is not touched.
                groupActivity.showErrorDialog();
        }
    }
}
