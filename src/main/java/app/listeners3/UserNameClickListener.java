/*
 * Opens the profile of a message's sender when the name is clicked, passing the adapter's
 * activity, the sender id as text and the sender type to openSenderProfile.
 */
package app.listeners3;

import android.view.View;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class UserNameClickListener implements View.OnClickListener {
    public final Group_Messages_List_Activity.MessagesAdapter adapterHolder;

    public final Group_Messages_List_Activity.GroupMessageItem item;

    public UserNameClickListener(Group_Messages_List_Activity.MessagesAdapter adapterHolder, Group_Messages_List_Activity.GroupMessageItem item) {
        this.adapterHolder = adapterHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Group_Messages_List_Activity.MessagesAdapter adapter = this.adapterHolder;
        adapter.getClass();

        Group_Messages_List_Activity.GroupMessageItem messageItem = this.item;

        // String.valueOf gives the text form of senderId, so an id of 42 is passed as "42".
        String string = String.valueOf(messageItem.senderId);
        Group_Messages_List_Activity.openSenderProfile(adapter.activity, string, messageItem.senderType);
    }
}
