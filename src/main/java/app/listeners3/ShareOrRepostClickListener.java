/*
 * Opens the group menu from a group header. If the current user's token equals the group's
 * adminId, the menu offers share and edit, handled by GroupActionsDialogListener; otherwise it
 * offers report and a block or unblock item, handled by GroupBlockDialogListener. The second
 * item's label follows isBlockedGroup, so it works as a toggle.
 */
package app.listeners3;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class ShareOrRepostClickListener implements View.OnClickListener {
    public final Group_Messages_List_Activity.GroupHeaderAdapter holder;

    public final Group_Messages_List_Activity.GroupPreviewItem userInfo;

    public final Group_Messages_List_Activity.GroupHeaderAdapter.GroupHeaderViewHolder viewHolder;

    public ShareOrRepostClickListener(Group_Messages_List_Activity.GroupHeaderAdapter holder, Group_Messages_List_Activity.GroupPreviewItem userInfo, Group_Messages_List_Activity.GroupHeaderAdapter.GroupHeaderViewHolder viewHolder) {
        this.holder = holder;
        this.userInfo = userInfo;
        this.viewHolder = viewHolder;
    }


    @Override
    public final void onClick(View view) {
        Group_Messages_List_Activity.GroupHeaderAdapter adapter = this.holder;

        adapter.getClass();

        ArrayList<Group_Messages_List_Activity.GroupMessageItem> messageItems = Group_Messages_List_Activity.messageItems;

        Group_Messages_List_Activity activity = adapter.activity;

        activity.playClickSound();

        // The token is compared with adminId as a string, so both must use the same id form; a
        // null token throws here.
        if (activity.getUserToken().equals(this.userInfo.adminId)) {

            String groupId = activity.groupId;

            String share = activity.getResources().getString(2131886746);
            String edit = activity.getResources().getString(2131886705);
            String[] actions = new String[]{share, edit};

            Builder select = new Builder(activity);
            select.setItems(actions, new GroupActionsDialogListener(activity, groupId));
            select.setCancelable(true);

            AlertDialog dialog = select.create();
            dialog.show();

        }
        else {
            // The group id is stored in the activity's latitude field, which the block check below
            // reads.
            activity.latitude = activity.groupId;

            String report = activity.getResources().getString(2131886233);

            String blockAction;
            if (activity.isBlockedGroup(activity.latitude)) {
                blockAction = activity.getResources().getString(2131886235);
            }
            else {
                blockAction = activity.getResources().getString(2131886232);
            }

            Builder builder = new Builder(activity);
            // Unlike the admin branch, this listener receives the view holder rather than the
            // group id.
            builder.setItems(new String[]{report, blockAction}, new GroupBlockDialogListener(activity, this.viewHolder));
            builder.setCancelable(true);
            builder.create().show();
        }

    }
}
