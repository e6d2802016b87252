/*
 * Toggles a group header's description between the activity's full text and its shortened text
 * with an ellipsis, changing the read-more label to match. The expanded state lives in the
 * activity's unusedFlag rather than in the holder, so all headers of that activity share one
 * state.
 */
package app.listeners3;


import android.view.View;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class ExpandToggleClickListener implements View.OnClickListener {
    public final Group_Messages_List_Activity.GroupHeaderAdapter adapterHolder;

    public final Group_Messages_List_Activity.GroupHeaderAdapter.GroupHeaderViewHolder viewHolder;

    public ExpandToggleClickListener(Group_Messages_List_Activity.GroupHeaderAdapter adapterHolder, Group_Messages_List_Activity.GroupHeaderAdapter.GroupHeaderViewHolder viewHolder) {
        this.adapterHolder = adapterHolder;
        this.viewHolder = viewHolder;
    }


    @Override
    public final void onClick(View view) {
        Group_Messages_List_Activity activity = this.adapterHolder.activity;


        // false means collapsed, so this click expands; true means expanded, so this click
        // collapses.
        boolean expanded = activity.unusedFlag;

        Group_Messages_List_Activity.GroupHeaderAdapter.GroupHeaderViewHolder holder = this.viewHolder;
        if (!expanded) {
            activity.unusedFlag = true;
            holder.readMoreView.setText(activity.getResources().getString(2131886706));
            String fullText = activity.messageText;
            (holder.descriptionView).setText(fullText);
        }
        else {
            activity.unusedFlag = false;
            holder.readMoreView.setText(activity.getResources().getString(2131886707));
            String shortText = activity.truncatedText;
            // The ellipsis is added here: a truncatedText of "Hello wor" is shown as "Hello
            // wor...".
            holder.descriptionView.setText(shortText + "...");
        }

    }
}
