/*
 * Click handler that reopens content for the comments activity's current message, passing mode 3.
 */
package app.listeners3;

import android.view.View;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class CommentsFilterClickListener implements View.OnClickListener {
    public final Group_Comments_List_Activity activity;

    public CommentsFilterClickListener(Group_Comments_List_Activity group_Comments_List_Activity) {
        this.activity = group_Comments_List_Activity;
    }

    @Override
    public final void onClick(View view) {
        Group_Comments_List_Activity group_Comments_List_Activity = this.activity;
        // All arguments except the mode come from the activity's current fields, so the call
        // reflects whatever message and media the activity holds at click time.
        group_Comments_List_Activity.openOpenContent(group_Comments_List_Activity.messageId, 3, group_Comments_List_Activity.mediaCount, group_Comments_List_Activity.imageIds, group_Comments_List_Activity.mediaServer, group_Comments_List_Activity.mediaLayoutMode);
    }
}
