/*
 * Click handler that shares one class across two uses and picks one by kind, casting the stored
 * activity to match. Kind 0 expects the comments activity and opens content for the current
 * message. When mediaCount is 8, it passes mode 8 and count 8; otherwise it passes mode 9 and the
 * real count. Any other kind expects the open-content activity: it plays a sound and shows a
 * cancelable one-item list dialog, whose choice goes to an ActivityDialogClickListener built with
 * value 1.
 */
package app.listeners3;

import android.view.View;

import app.listeners.ActivityDialogClickListener;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.groups.Group_Open_Content_Activity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

public final class TypedViewClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity target;

    /**
     * The activity comes first and kind second, the reverse of the field order.
     */
    public TypedViewClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity activityHolder = this.target;
        switch (this.kind) {
            case 0:
                // Throws ClassCastException if kind 0 is paired with an activity of another type.
                Group_Comments_List_Activity group_Comments_List_Activity = (Group_Comments_List_Activity) activityHolder;
                // For example, mediaCount 8 calls openOpenContent(id, 8, 8, ...), while mediaCount
                // 3 calls openOpenContent(id, 9, 3, ...).
                if (group_Comments_List_Activity.mediaCount == 8) {
                    group_Comments_List_Activity.openOpenContent(group_Comments_List_Activity.messageId, 8, 8, group_Comments_List_Activity.imageIds, group_Comments_List_Activity.mediaServer, group_Comments_List_Activity.mediaLayoutMode);
                    return;
                } else {
                    group_Comments_List_Activity.openOpenContent(group_Comments_List_Activity.messageId, 9, group_Comments_List_Activity.mediaCount, group_Comments_List_Activity.imageIds, group_Comments_List_Activity.mediaServer, group_Comments_List_Activity.mediaLayoutMode);
                    return;
                }
            default:
                Group_Open_Content_Activity group_Open_Content_Activity = (Group_Open_Content_Activity) activityHolder;
                int index = Group_Open_Content_Activity.DEFAULT_INDEX;
                group_Open_Content_Activity.playSound();
                // The single entry comes from string resources and is the dialog's only choice.
                String[] items = {group_Open_Content_Activity.getResources().getString(2131886615)};
                AlertDialog.Builder builder = new AlertDialog.Builder(group_Open_Content_Activity);
                builder.setItems(items, new ActivityDialogClickListener(group_Open_Content_Activity, 1));
                // A cancelable dialog can also be closed with back or an outside tap, without
                // choosing the item.
                builder.setCancelable(true);
                builder.create().show();
                return;
        }
    }
}
