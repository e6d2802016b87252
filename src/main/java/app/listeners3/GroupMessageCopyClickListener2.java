/*
 * Opens the comment list for the bound message when clicked, by handing its id as a string to
 * openComments on the activity that owns the adapter.
 */
package app.listeners3;

import android.view.View;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class GroupMessageCopyClickListener2 implements View.OnClickListener {
    public final Group_Messages_List_Activity.GroupMessageItem item;
    public final Group_Messages_List_Activity.MessagesAdapter adapter;

    public GroupMessageCopyClickListener2(Group_Messages_List_Activity.MessagesAdapter adapter, Group_Messages_List_Activity.GroupMessageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Group_Messages_List_Activity.MessagesAdapter adapter = this.adapter;
        Group_Messages_List_Activity.GroupMessageItem item = this.item;
        // Because messageId is a String, String.valueOf returns it unchanged, and a null id is
        // turned into "null" rather than raising an exception.
        String messageId = String.valueOf(item.messageId);
        adapter.activity.openComments(messageId);
    }
}
