/*
 * Routes clicks from three screens through one listener, choosing the action by actionId and
 * casting target to the matching type. Action 0 opens the hashtag list for the current group,
 * action 1 shows a feedback input dialog on the support screen, and any other id shows a two-item
 * action menu on another user's profile. Each branch first plays the owning activity's click
 * sound. A target that does not match the id throws ClassCastException.
 */
package app.listeners3;

import app.listeners4.ActionDialogListener;
import app.listeners4.FeedbackDialogListener;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.menu.Support_Activity;
import tat.example.ildar.seer.profile.Other_Profile_Activity;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * 0 needs a GroupHeaderAdapter target, 1 a Support_Activity, and any other value an
     * Other_Profile_Activity.
     */
    public final int actionId;

    public final Object target;


    public MultiActionClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {

        Object target = this.target;

        String pendingCurrentDialog0;


        switch (this.actionId) {
            case 0:
                Group_Messages_List_Activity.GroupHeaderAdapter adapter = (Group_Messages_List_Activity.GroupHeaderAdapter) target;
                adapter.getClass();

                ArrayList<Group_Messages_List_Activity.GroupMessageItem> messageItems = Group_Messages_List_Activity.messageItems;

                Group_Messages_List_Activity messagesActivity = adapter.activity;

                messagesActivity.playClickSound();

                // The started screen receives the numeric server id under "server", the group id
                // under "groupid" and 0 under "control".
                Intent intent = new Intent(messagesActivity, Group_HashTags_List_Activity.class);
                int server = messagesActivity.serverId;
                intent.putExtra("server", server);
                String extra = messagesActivity.groupId;
                intent.putExtra("groupid", extra);
                intent.putExtra("control", 0);
                messagesActivity.startActivity(intent);
                break;
            case 1:
                int DEFAULT_VALUE = Support_Activity.DEFAULT_VALUE;
                Support_Activity supportActivity = (Support_Activity) target;

                supportActivity.playClickSound();

                Builder feedbackBuilder = new Builder(supportActivity);
                View dialogView = View.inflate(supportActivity, 2131558476, null);

                // The input field is kept on the activity so it outlives this method;
                // FeedbackDialogListener is given that same activity.
                supportActivity.feedbackInput = (EditText) dialogView.findViewById(2131362153);
                feedbackBuilder.setView(dialogView);


                feedbackBuilder.setTitle(2131886633);


                feedbackBuilder.setMessage(2131886632);


                // The negative button uses ActionDialogListener in mode 0, and the profile branch
                // below uses the same class in mode 1.
                feedbackBuilder.setPositiveButton(2131886562, new FeedbackDialogListener(supportActivity)).setNegativeButton(2131886196, new ActionDialogListener(supportActivity, 0));
                AlertDialog feedbackDialog = feedbackBuilder.create();
                feedbackDialog.show();
                break;
            default:
                int DEFAULT_MODE = Other_Profile_Activity.DEFAULT_MODE;
                Other_Profile_Activity profileActivity = (Other_Profile_Activity) target;

                profileActivity.playClickSound();

                // The viewed user's id is stored in pendingMessage before the menu opens, so it is
                // already on the activity when any item is chosen.
                pendingCurrentDialog0  = profileActivity.user_id;

                profileActivity.pendingMessage = pendingCurrentDialog0;

                // The same variable is then reused for the first menu label.
                pendingCurrentDialog0  = profileActivity.getResources().getString(2131886618);

                String blockText;
                // The block label follows flag_blocked, so the second item works as a toggle.
                if (profileActivity.flag_blocked) {
                    blockText = profileActivity.getResources().getString(2131886806);
                }
                else {
                    blockText = profileActivity.getResources().getString(2131886152);
                }

                Builder actionsBuilder = new Builder(profileActivity);
                // Index 0 is the fixed label and index 1 the block or unblock label chosen above;
                // ActionDialogListener receives the index of the tapped item.
                String[] actions = new String[]{pendingCurrentDialog0 , blockText};
                actionsBuilder.setItems(actions, new ActionDialogListener(profileActivity, 1));
                // Being cancelable, the menu can be closed with back or an outside tap without any
                // action.
                actionsBuilder.setCancelable(true);
                AlertDialog actionsDialog = actionsBuilder.create();
                actionsDialog.show();
        }

    }


}
