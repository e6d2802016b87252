/*
 * Opens the content screen for a clicked feed post or group message, with the branch chosen by the
 * kind code fixed at construction. For feed posts the mode passed to openMessageContent follows
 * the post's layoutType, while group messages always open in mode 2. parent and data are cast per
 * branch, so each kind needs the matching adapter and item types.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity.Post;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity.GroupMessageItem;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity.MessagesAdapter;

public final class ItemActionClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter<?> parent;
    public final Object data;
    public final int kind;

    public ItemActionClickListener(RecyclerView.Adapter<?> parent, Object data, int kind) {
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
                Post post = (Post) data;
                // layoutType 7 opens in mode 7 and layoutType 8 in mode 8, so those two layouts
                // pass their own value. Any other layout, such as 3, falls back to mode 9.
                if (post.layoutType == 7) {
                    Feed_Posts_List_Activity.openMessageContent(postAdapter.activity, post.messageId, 7, post.layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                } else if (post.layoutType == 8) {
                    Feed_Posts_List_Activity.openMessageContent(postAdapter.activity, post.messageId, 8, post.layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                } else {
                    Feed_Posts_List_Activity.openMessageContent(postAdapter.activity, post.messageId, 9, post.layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                }
                break;
            default:
                MessagesAdapter messagesAdapter = (MessagesAdapter) parent;
                messagesAdapter.getClass();
                GroupMessageItem item = (GroupMessageItem) data;
                // The mode stays 2 whatever the media count, but mediaCount, mediaKey, mediaServer
                // and visibilityFlags are still passed on.
                Group_Messages_List_Activity.openMessageContent(messagesAdapter.activity, item.messageId, 2, item.mediaCount, item.mediaKey, item.mediaServer, item.visibilityFlags);
                break;
        }
    }
}
