/*
 * A second multi-purpose click listener chosen by kind. Kind 0 dismisses the AlertDialog given as
 * payload, marks the comments activity with termOfUseOpensCan and opens the terms of use screen.
 * Kind 1 opens the author's profile from a city message and marks reloadBlocked. Any other kind
 * opens a group admin's profile from a GroupPreviewItem. Kinds 1 and above play a sound first, and
 * kind 0 does not.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;


import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;
import androidx.appcompat.app.AlertDialog;

public final class MultiActionClickListener2 implements View.OnClickListener {

    /**
     * Kind 0 expects a comments activity plus an AlertDialog, kind 1 a MessagesAdapter plus a
     * Message2, and any other value a GroupHeaderAdapter plus a GroupPreviewItem.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public MultiActionClickListener2(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ArrayList comments = City_Comments_List_Activity.commentList;
                City_Comments_List_Activity commentsActivity = (City_Comments_List_Activity) target;
                ((AlertDialog) payload).dismiss();
                // termOfUseOpensCan is set before starting the terms screen so the comments activity can
                // check acceptance when it returns.
                commentsActivity.termOfUseOpensCan = true;
                // The terms screen is started from the comments activity, so the comments activity
                // is still on the back stack.
                commentsActivity.startActivity(new Intent(commentsActivity, Terms_Of_Use_Activity.class));
                return;
            case 1:
                City_Messages_List_Activity.MessagesAdapter messagesAdapter = (City_Messages_List_Activity.MessagesAdapter) target;
                ArrayList messages = City_Messages_List_Activity.cachedMessages;
                City_Messages_List_Activity messagesActivity = messagesAdapter.activity;
                messagesActivity.playSound();
                // Same steps as kind 0 of MessageActionClickListener: reloadBlocked is set, then
                // the profile for avatarId opens.
                messagesActivity.reloadBlocked = true;
                City_Messages_List_Activity.openProfile(messagesActivity, ((City_Messages_List_Activity.Message2) payload).avatarId);
                return;
            default:
                Group_Messages_List_Activity.GroupHeaderAdapter headerAdapter = (Group_Messages_List_Activity.GroupHeaderAdapter) target;
                ArrayList<Group_Messages_List_Activity.GroupMessageItem> groupItems = Group_Messages_List_Activity.messageItems;
                Group_Messages_List_Activity groupActivity = headerAdapter.activity;
                groupActivity.playClickSound();
                // The group branch opens the profile of the preview item's adminId.
                Group_Messages_List_Activity.openProfile(groupActivity, ((Group_Messages_List_Activity.GroupPreviewItem) payload).adminId);
        }
    }
}
