/*
 * Single click listener shared by three list adapters: kind selects the branch, and owner and
 * payload are cast to that branch's adapter and item types. Kind 0 plays the comments activity
 * sound and opens the profile for the comment's avatarName. Kind 1 opens group messages in the
 * feed activity for the post's userId as a string. Every other kind opens message content for a
 * group message item, passing the constant 3 together with the item's id and media fields.
 */
package app.listeners2;

import android.view.View;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class DispatchClick implements View.OnClickListener {

    /**
     * kind fixes how onClick casts owner and payload; a mismatched pair throws ClassCastException
     * at click time, not at construction.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;


    public DispatchClick(final Object owner, final int kind, final Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
    public void onClick(final View view) {
        final Object payload = this.payload;
        final Object owner = this.owner;
        // Any kind other than 0 or 1 falls to the group-message branch, so kind 2 and kind 7 alike
        // require a MessagesAdapter owner and a GroupMessageItem payload.
        switch (kind) {
            case 0: {
                final City_Comments_List_Activity.CommentAdapter commentAdapter = (City_Comments_List_Activity.CommentAdapter) owner;
                commentAdapter.getClass();
                final ArrayList commentList = City_Comments_List_Activity.commentList;
                final City_Comments_List_Activity commentsListActivity = commentAdapter.activity;
                commentsListActivity.playSound();
                commentsListActivity.openProfile(((City_Comments_List_Activity.CommentItem) payload).avatarName);
                break;
            }
            case 1: {
                final Feed_Posts_List_Activity.PostAdapter postAdapter = (Feed_Posts_List_Activity.PostAdapter) owner;
                postAdapter.getClass();
                // String.valueOf gives the string form of the post's userId, whatever its declared
                // type.
                final String s = String.valueOf(((Feed_Posts_List_Activity.Post) payload).userId);
                Feed_Posts_List_Activity.openGroupMessages(postAdapter.activity, s);
                break;
            }
            default: {
                final Group_Messages_List_Activity.MessagesAdapter messagesAdapter = (Group_Messages_List_Activity.MessagesAdapter) owner;
                messagesAdapter.getClass();
                final Group_Messages_List_Activity.GroupMessageItem groupMessageItem = (Group_Messages_List_Activity.GroupMessageItem) payload;
                final String messageId = groupMessageItem.messageId;
                final String mediaServer = groupMessageItem.mediaServer;
                final String visibilityFlags = groupMessageItem.visibilityFlags;
                // The fixed third argument is 3 here, where DispatchClickAlt passes 4; the
                // remaining arguments come straight from the item.
                Group_Messages_List_Activity.openMessageContent(messagesAdapter.activity, messageId, 3, groupMessageItem.mediaCount, groupMessageItem.mediaKey, mediaServer, visibilityFlags);
                break;
            }
        }
    }
}
