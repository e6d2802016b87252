/*
 * Opens a user profile when a message element is tapped, for either the city messages list or a
 * group header. Kind 0 expects a city MessagesAdapter and a Message2, marks the activity's
 * reloadBlocked flag and opens the profile for the message's avatarId. Any other kind expects a
 * GroupHeaderAdapter and a GroupPreviewItem, then opens the profile of the group's adminId. Each
 * path plays the activity's sound before navigating.
 */
package app.listeners2;

import android.view.View;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class MessageActionClickListener implements View.OnClickListener {

    /**
     * Kind 0 is the city message branch and every other value is the group header branch; target
     * and payload must match that branch's types.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public MessageActionClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                City_Messages_List_Activity.MessagesAdapter messagesAdapter = (City_Messages_List_Activity.MessagesAdapter) target;
                ArrayList messages = City_Messages_List_Activity.cachedMessages;
                City_Messages_List_Activity messagesActivity = messagesAdapter.activity;
                messagesActivity.playSound();
                // reloadBlocked is set before the profile screen opens, so it is already true when
                // the list activity is paused.
                messagesActivity.reloadBlocked = true;
                // openProfile is a static helper that takes the activity as its context along with
                // the profile id.
                City_Messages_List_Activity.openProfile(messagesActivity, ((City_Messages_List_Activity.Message2) payload).avatarId);
                return;
            default:
                Group_Messages_List_Activity.GroupHeaderAdapter headerAdapter = (Group_Messages_List_Activity.GroupHeaderAdapter) target;
                ArrayList<Group_Messages_List_Activity.GroupMessageItem> groupItems = Group_Messages_List_Activity.messageItems;
                Group_Messages_List_Activity groupActivity = headerAdapter.activity;
                groupActivity.playClickSound();
                Group_Messages_List_Activity.openProfile(groupActivity, ((Group_Messages_List_Activity.GroupPreviewItem) payload).adminId);
        }
    }
}
