/*
 * Clicking the bound view sends the adapter's activity, the message sender's id as a string and
 * its senderType to openSenderProfile, which opens that profile.
 */
package app.listeners3;

import android.view.View;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class UserNameClickListener3 implements View.OnClickListener {
    public final Group_Messages_List_Activity.MessagesAdapter adapterHolder;

    public final Group_Messages_List_Activity.GroupMessageItem item;

    public UserNameClickListener3(Group_Messages_List_Activity.MessagesAdapter adapterHolder, Group_Messages_List_Activity.GroupMessageItem item) {
        this.adapterHolder = adapterHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Group_Messages_List_Activity.MessagesAdapter adapter = this.adapterHolder;
        adapter.getClass();

        Group_Messages_List_Activity.GroupMessageItem messageItem = this.item;

        // openSenderProfile takes the id as a string, so String.valueOf converts it first; for
        // example, 105 becomes "105".
        String string = String.valueOf(messageItem.senderId);
        Group_Messages_List_Activity.openSenderProfile(adapter.activity, string, messageItem.senderType);
    }
}
