/*
 * Click handler that reopens content for the comments activity's current message, passing mode 1.
 */
package app.listeners3;

import android.view.View;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class CommentsSortClickListener implements View.OnClickListener {
    public final Group_Comments_List_Activity activity;

    public CommentsSortClickListener(Group_Comments_List_Activity group_Comments_List_Activity) {
        this.activity = group_Comments_List_Activity;
    }

    @Override
    public final void onClick(View view) {
        Group_Comments_List_Activity group_Comments_List_Activity = this.activity;
        // The arguments match the filter listener's call except for the second value, which is 1
        // here.
        group_Comments_List_Activity.openOpenContent(group_Comments_List_Activity.messageId, 1, group_Comments_List_Activity.mediaCount, group_Comments_List_Activity.imageIds, group_Comments_List_Activity.mediaServer, group_Comments_List_Activity.mediaLayoutMode);
    }
}
