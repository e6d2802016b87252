/*
 * Mode 0 shows a message on Main_Activity. Any other mode plays the click sound on
 * Group_Comments_List_Activity and finishes through FinishWithResultRunnable on the UI thread. The
 * flag it passes is finishOnBack, which CommentsOptionsClickListener sets to true when the user
 * opens the options of their own comment.
 */
package app.listeners;

import android.view.View;

import java.util.ArrayList;

import app.listeners3.FinishWithResultRunnable;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import androidx.fragment.app.FragmentActivity;

public final class GroupUiClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentActivity host;

    public GroupUiClickListener(FragmentActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity host = this.host;
        switch (mode) {
            case 0:
                int i = Main_Activity.sharedState;
                Main_Activity mainActivity = (Main_Activity) host;
                mainActivity.showMessage(mainActivity.getResources().getString(2131886781));
                break;
            default:
                ArrayList arrayList = Group_Comments_List_Activity.pendingComments;

                Group_Comments_List_Activity activity = (Group_Comments_List_Activity) host;

                activity.playClickSound();

                // Both branches differ only in the boolean they hand to FinishWithResultRunnable,
                // which is the current value of finishOnBack.
                if (activity.finishOnBack) {
                    activity.runOnUiThread(new FinishWithResultRunnable(activity, true));
                } else {
                    activity.runOnUiThread(new FinishWithResultRunnable(activity, false));
                }
                break;
        }
    }
}
