/*
 * Click listener whose kind picks one of three adapters and item types, both held as Object owner
 * and payload. Kind 0 opens an options dialog for a comment row. The comment's author gets a
 * single entry handled by DeleteCommentDialogListener; anyone else gets two entries, handled by
 * CommentOptionsDialogListener, whose second text depends on blockUserId. Kind 1 opens group
 * messages for a feed post's userId. Other kinds open group message content, choosing the third
 * argument from mediaCount.
 */
package app.listeners2;

import android.view.View;

import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;
import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class LikeDispatchClick implements View.OnClickListener {

    /**
     * kind chooses the branch and so the casts applied to owner and payload; if they do not match,
     * onClick throws ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;


    public LikeDispatchClick(final Object owner, final int kind, final Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
    public void onClick(final View view) {
        final Object payload = this.payload;
        final Object owner = this.owner;
        switch (kind) {
            case 0: {
                final City_Comments_List_Activity.CommentAdapter commentAdapter = (City_Comments_List_Activity.CommentAdapter) owner;
                commentAdapter.getClass();
                final ArrayList commentList = City_Comments_List_Activity.commentList;
                final City_Comments_List_Activity commentsListActivity = commentAdapter.activity;
                commentsListActivity.playSound();
                final City_Comments_List_Activity.CommentItem commentItem = (City_Comments_List_Activity.CommentItem) payload;
                // Authorship is decided by comparing avatarName with getUserToken(); avatarName
                // must be non-null because equals is called on it.
                if (commentItem.avatarName.equals(commentsListActivity.getUserToken())) {
                    // commentId is stored in pendingUserId before the dialog appears, because
                    // DeleteCommentDialogListener receives only the activity.
                    commentsListActivity.pendingUserId = commentItem.commentId;
                    final String[] items = {commentsListActivity.getResources().getString(2131886245)};
                    final AlertDialog.Builder builder = new AlertDialog.Builder(commentsListActivity);
                    builder.setItems(items, new app.listeners2.DeleteCommentDialogListener(commentsListActivity));
                    builder.setCancelable(true);
                    builder.create().show();
                } else {
                    final String userId = String.valueOf(commentItem.userId);
                    // blockUserId is called once. Its result both selects the second entry's text
                    // and is passed to CommentOptionsDialogListener, so the listener sees the same
                    // value that chose the label.
                    final boolean blocked = commentsListActivity.blockUserId(String.valueOf(commentItem.userId));
                    commentsListActivity.pendingUserId = commentItem.commentId;
                    final String string = commentsListActivity.getResources().getString(2131886614);
                    String s;
                    if (blocked) {
                        s = commentsListActivity.getResources().getString(2131886804);
                    }
                    else {
                        s = commentsListActivity.getResources().getString(2131886150);
                    }
                    // The entry order fixes the index the dialog passes to the listener: 0 for the
                    // first string, 1 for the string chosen by blocked.
                    final String[] options = {string, s};
                    final AlertDialog.Builder builder2 = new AlertDialog.Builder(commentsListActivity);
                    builder2.setItems(options, new app.listeners2.CommentOptionsDialogListener(commentsListActivity, blocked, userId));
                    builder2.setCancelable(true);
                    builder2.create().show();
                }
                break;
            }
            case 1: {
                final Feed_Posts_List_Activity.PostAdapter postAdapter = (Feed_Posts_List_Activity.PostAdapter) owner;
                postAdapter.getClass();
                // The feed branch turns the post's userId into a string and passes it to
                // openGroupMessages with the adapter's activity.
                final String userId = String.valueOf(((Feed_Posts_List_Activity.Post) payload).userId);
                Feed_Posts_List_Activity.openGroupMessages(postAdapter.activity, userId);
                break;
            }
            default: {
                final Group_Messages_List_Activity.MessagesAdapter messagesAdapter = (Group_Messages_List_Activity.MessagesAdapter) owner;
                messagesAdapter.getClass();
                final Group_Messages_List_Activity.GroupMessageItem groupMessageItem = (Group_Messages_List_Activity.GroupMessageItem) payload;
                final int mediaCount = groupMessageItem.mediaCount;
                // mediaCount selects the third argument of openMessageContent: 4 gives 3, 7 gives
                // 5, and any other value, such as 0, 1 or 5, gives 4. mediaCount itself is always
                // passed unchanged as the fourth argument.
                if (mediaCount == 4) {
                    final String mediaServer = groupMessageItem.mediaServer;
                    final String visibilityFlags = groupMessageItem.visibilityFlags;
                    Group_Messages_List_Activity.openMessageContent(messagesAdapter.activity, groupMessageItem.messageId, 3, mediaCount, groupMessageItem.mediaKey, mediaServer, visibilityFlags);
                }
                else if (mediaCount == 7) {
                    final String mediaServer2 = groupMessageItem.mediaServer;
                    final String visibilityFlags2 = groupMessageItem.visibilityFlags;
                    Group_Messages_List_Activity.openMessageContent(messagesAdapter.activity, groupMessageItem.messageId, 5, mediaCount, groupMessageItem.mediaKey, mediaServer2, visibilityFlags2);
                }
                else {
                    final String mediaServer3 = groupMessageItem.mediaServer;
                    final String visibilityFlags3 = groupMessageItem.visibilityFlags;
                    Group_Messages_List_Activity.openMessageContent(messagesAdapter.activity, groupMessageItem.messageId, 4, mediaCount, groupMessageItem.mediaKey, mediaServer3, visibilityFlags3);
                }
                break;
            }
        }
    }
}
