/*
 * Handles a click on a feed post or group message, with the branch chosen by the kind code fixed
 * at construction. Kind 0 opens the comments of a feed post, and any other kind opens the content
 * screen of a group message. parent and data are cast per branch, so the kind must match the
 * adapter and item types supplied.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity.Post;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity.GroupMessageItem;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity.MessagesAdapter;

public final class ReportClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter<?> parent;
    public final Object data;
    public final int kind;

    public ReportClickListener(RecyclerView.Adapter<?> parent, Object data, int kind) {
        this.kind = kind;
        this.parent = parent;
        this.data = data;
    }


    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                Feed_Posts_List_Activity.PostAdapter postAdapter = (Feed_Posts_List_Activity.PostAdapter) parent;
                postAdapter.getClass();
                // String.valueOf leaves the String id unchanged, except that a null id becomes the
                // text "null".
                final String id = String.valueOf(((Post) data).messageId);
                Feed_Posts_List_Activity.openComments(postAdapter.activity, id);
                break;
            default:
                MessagesAdapter messagesAdapter = (MessagesAdapter) parent;
                messagesAdapter.getClass();
                GroupMessageItem mItem = (GroupMessageItem) data;
                // mediaCount 8 opens in mode 6 and any other count in mode 7, so a message with
                // mediaCount 3 uses mode 7.
                if (mItem.mediaCount == 8) {
                    Group_Messages_List_Activity.openMessageContent(messagesAdapter.activity, mItem.messageId, 6, mItem.mediaCount, mItem.mediaKey, mItem.mediaServer, mItem.visibilityFlags);
                } else {
                    Group_Messages_List_Activity.openMessageContent(messagesAdapter.activity, mItem.messageId, 7, mItem.mediaCount, mItem.mediaKey, mItem.mediaServer, mItem.visibilityFlags);
                }
                break;
        }
    }
}
