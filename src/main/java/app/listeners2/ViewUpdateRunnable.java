/*
 * Performs one of three screen updates by kind: kind 0 empties the city message list and marks
 * loading as finished, kind 1 reloads the liked messages, liked comments and blocked users of a
 * group comments screen, and any other kind creates and shows a progress dialog for a profile
 * image upload.
 */
package app.listeners2;

import android.app.ProgressDialog;

import java.util.ArrayList;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

public final class ViewUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewUpdateRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                City_Messages_List_Activity activity0 =
                        (City_Messages_List_Activity) target;
                // Clearing loadStarted lets ListActionRunnable start a new load; the cache is then
                // emptied and the adapter set again so the list shows no rows.
                activity0.loadStarted = false;
                City_Messages_List_Activity.cachedMessages.clear();
                activity0.listView.setAdapter(activity0.adapter);
                break;

            case 1:
                ArrayList pendingComments = Group_Comments_List_Activity.pendingComments;
                Group_Comments_List_Activity activity1 =
                        (Group_Comments_List_Activity) target;
                activity1.loadLikedMessages();
                activity1.loadLikedComments();
                activity1.loadBlockedUsers(true);
                break;

            default:
                My_Profile_Activity.LargeImageUploader creator =
                        (My_Profile_Activity.LargeImageUploader) target;
                creator.getClass();
                My_Profile_Activity a = creator.activity;
                // A new dialog replaces any earlier one in progressDialog, so a later dismissal
                // acts on this instance.
                creator.progressDialog = new ProgressDialog(a);
                creator.progressDialog
                        .setMessage(a.getResources().getString(R.string.chat_summary));
                // The dialog is created either way but shown only while the screen is not
                // finishing, since showing it on a finishing activity can fail for lack of a valid
                // window.
                if (!a.isFinishing()) {
                    creator.progressDialog.show();
                }
                break;
        }
    }
}
