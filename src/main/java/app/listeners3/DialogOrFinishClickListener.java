/*
 * Serves two screens with one click handler chosen by mode: mode 0 closes the group-creation
 * screen unless it is busy, and any other mode opens a text-input dialog on the hashtag list
 * screen. The owner must match the mode, because each branch casts it to a different activity
 * class and a mismatch throws ClassCastException.
 */
package app.listeners3;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Create_Activity;
import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;
import androidx.appcompat.app.AppCompatActivity;

public final class DialogOrFinishClickListener implements View.OnClickListener {

    /**
     * 0 selects the close branch; every other value selects the hashtag dialog.
     */
    public final int mode;

    public final AppCompatActivity owner;


    public DialogOrFinishClickListener(AppCompatActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {


        AppCompatActivity owner = this.owner;

        switch (this.mode) {
            case 0 -> {
                Group_Create_Activity createActivity = (Group_Create_Activity) owner;

                // While busy is set the click is ignored and the screen stays open.
                if (!createActivity.busy) {
                    createActivity.finish();
                }

            }
            default -> {
                ArrayList hashTags = Group_HashTags_List_Activity.hashTags;

                Group_HashTags_List_Activity hashTagsActivity = (Group_HashTags_List_Activity) owner;

                hashTagsActivity.getClass();

                Builder builder = new Builder(hashTagsActivity);
                View dialogView = View.inflate(hashTagsActivity, 2131558473, null);

                // The EditText is stored on the activity rather than kept locally, so it outlives
                // this method and is reachable from the same activity the button listeners below
                // are given.
                hashTagsActivity.inputField = (EditText) dialogView.findViewById(2131362145);
                builder.setView(dialogView);

                Builder titledBuilder = builder.setTitle(hashTagsActivity.getResources().getString(2131886761));

                String message = hashTagsActivity.getResources().getString(2131886132);
                titledBuilder.setMessage(message);


                // The positive button gets HashTagEditOrAvatarListener in mode 0 and the negative
                // gets HashTagCancelListener, both bound to this activity.
                titledBuilder.setPositiveButton(2131886562, new HashTagEditOrAvatarListener(hashTagsActivity, 0)).setNegativeButton(2131886196, new HashTagCancelListener(hashTagsActivity));
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }

    }


}
