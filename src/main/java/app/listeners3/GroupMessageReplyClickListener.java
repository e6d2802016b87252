/*
 * On click, opens a message's content through openMessageContent on the adapter's activity. It
 * forwards the item's id, media key, server and visibility flags, plus a mode code picked from its
 * mediaCount.
 */
package app.listeners3;

import android.view.View;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class GroupMessageReplyClickListener implements View.OnClickListener {
    public final Group_Messages_List_Activity.GroupMessageItem item;
    public final Group_Messages_List_Activity.MessagesAdapter adapter;

    public GroupMessageReplyClickListener(Group_Messages_List_Activity.MessagesAdapter adapter, Group_Messages_List_Activity.GroupMessageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Group_Messages_List_Activity.MessagesAdapter adapter = this.adapter;
        Group_Messages_List_Activity.GroupMessageItem item = this.item;
        int mediaCount = item.mediaCount;
        // A mediaCount of 8 passes mode 7, and every other count, 7 included, passes mode 8. The
        // count is forwarded unchanged in both branches.
        if (mediaCount == 8) {
            Group_Messages_List_Activity.openMessageContent(adapter.activity, item.messageId, 7, mediaCount, item.mediaKey, item.mediaServer, item.visibilityFlags);
        } else {
            Group_Messages_List_Activity.openMessageContent(adapter.activity, item.messageId, 8, mediaCount, item.mediaKey, item.mediaServer, item.visibilityFlags);
        }

    }
}
