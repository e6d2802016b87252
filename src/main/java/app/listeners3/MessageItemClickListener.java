/*
 * Opens a message's content when its list item is clicked by calling openMessageContent on the
 * adapter's activity. The item's mediaCount chooses the code passed as the third argument: 7 and 8
 * pass through unchanged, and any other value, including 0 or a negative, maps to 9. The raw
 * mediaCount is passed as well, so the callee receives both the chosen code and the original
 * value.
 */
package app.listeners3;

import android.view.View;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class MessageItemClickListener implements View.OnClickListener {
    public final Group_Messages_List_Activity.MessagesAdapter adapterHolder;

    public final Group_Messages_List_Activity.GroupMessageItem item;

    public MessageItemClickListener(Group_Messages_List_Activity.MessagesAdapter adapterHolder, Group_Messages_List_Activity.GroupMessageItem item) {
        this.adapterHolder = adapterHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Group_Messages_List_Activity.MessagesAdapter adapter = this.adapterHolder;
        adapter.getClass();

        Group_Messages_List_Activity.GroupMessageItem messageItem = this.item;
        int mediaCount = messageItem.mediaCount;

        // Example: mediaCount 7 sends code 7, while mediaCount 3 reaches the last branch and sends
        // 9 with 3 beside it.
        if (mediaCount == 7) {
            String mediaServer = messageItem.mediaServer;
            // The local named mediaKey holds visibilityFlags, and the item's mediaKey field goes
            // before mediaServer in the call; the argument order has to follow
            // openMessageContent's parameters.
            String mediaKey = messageItem.visibilityFlags;
            Group_Messages_List_Activity.openMessageContent(adapter.activity, messageItem.messageId, 7, mediaCount, messageItem.mediaKey, mediaServer, mediaKey);
        }
        else if (mediaCount == 8) {
            String mediaServer = messageItem.mediaServer;
            String mediaKey = messageItem.visibilityFlags;
            Group_Messages_List_Activity.openMessageContent(adapter.activity, messageItem.messageId, 8, mediaCount, messageItem.mediaKey, mediaServer, mediaKey);
        }
        else {
            String mediaServer = messageItem.mediaServer;
            String mediaKey = messageItem.visibilityFlags;
            Group_Messages_List_Activity.openMessageContent(adapter.activity, messageItem.messageId, 9, mediaCount, messageItem.mediaKey, mediaServer, mediaKey);
        }
    }
}
