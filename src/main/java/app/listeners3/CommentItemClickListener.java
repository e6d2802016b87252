/*
 * Click handler for one comment row: plays the activity's click sound, then opens the profile
 * named by the row's avatarFileName, passing "0" as the second argument.
 */
package app.listeners3;

import android.view.View;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class CommentItemClickListener implements View.OnClickListener {
    public final Group_Comments_List_Activity.CommentAdapter holder;
    public final Group_Comments_List_Activity.CommentItem item;

    public CommentItemClickListener(Group_Comments_List_Activity.CommentAdapter commentAdapter, Group_Comments_List_Activity.CommentItem commentItem) {
        this.holder = commentAdapter;
        this.item = commentItem;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<Group_Comments_List_Activity.CommentItem> arrayList = Group_Comments_List_Activity.pendingComments;
        // The activity is reached through the adapter passed in at construction.
        Group_Comments_List_Activity groupCommentsListActivity = this.holder.activity;
        groupCommentsListActivity.playClickSound();
        String str = this.item.avatarFileName;
        groupCommentsListActivity.openProfile(str, "0");
    }
}
