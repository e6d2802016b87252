/*
 * Handles a click on a feed post or group message row, with the branch chosen by the kind code set
 * at construction. Kind 0 opens comments for a feed post. Any other kind opens the content screen
 * for a group message, using a mode picked from its mediaCount. parent and data are cast to the
 * types of the chosen branch, so they must match the kind.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity.GroupMessageItem;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity.MessagesAdapter;

public final class BlockClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter<?> parent;
    public final Object data;
    public final int kind;

    public BlockClickListener(RecyclerView.Adapter<?> parent, Object data, int kind) {
        this.kind = kind;
        this.parent = parent;
        this.data = data;
    }


    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                Feed_Posts_List_Activity.PostAdapter postAdapter = (Feed_Posts_List_Activity.PostAdapter) parent;
                // The call only dereferences the adapter, so a null parent fails here with a
                // NullPointerException.
                postAdapter.getClass();
                Feed_Posts_List_Activity.Post item = (Feed_Posts_List_Activity.Post) data;
                final String messageIdStr = String.valueOf(item.messageId);
                Feed_Posts_List_Activity.openComments(postAdapter.activity, messageIdStr);
                break;
            default:
                MessagesAdapter messagesAdapter = (MessagesAdapter) parent;
                messagesAdapter.getClass();
                GroupMessageItem item2 = (GroupMessageItem) data;
                // mediaCount 8 opens with mode 8 and every other count with mode 9, so a message
                // with mediaCount 2 opens in mode 9.
                if (item2.mediaCount == 8) {
                    Group_Messages_List_Activity.openMessageContent(messagesAdapter.activity, item2.messageId, 8, item2.mediaCount, item2.mediaKey, item2.mediaServer, item2.visibilityFlags);
                } else {
                    Group_Messages_List_Activity.openMessageContent(messagesAdapter.activity, item2.messageId, 9, item2.mediaCount, item2.mediaKey, item2.mediaServer, item2.visibilityFlags);
                }
                break;
        }
    }
}
