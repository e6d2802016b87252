/*
 * Runnable with three jobs picked by mode. Mode 0 resets the main activity's state and reloads its
 * data. Mode 1 empties the shared city comment list and starts loading it again from scratch. Any
 * other mode hides the group messages progress bar reached through the callback's loader.
 */
package app.listeners;

import java.util.ArrayList;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.HiddenSheetCallback;
import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.groups.GroupMessagesPageCallback;

public final class ListResetTask implements Runnable {
    public final Object target;
    public final int mode;

    public ListResetTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                HiddenSheetCallback callback = (HiddenSheetCallback) target;
                callback.getClass();
                int sessionId = Main_Activity.sessionId;
                Main_Activity activity = callback.activity;
                // resetState runs before reloadData, so the reload starts from the reset state.
                activity.resetState();
                Main_Activity.reloadData(activity);
                break;
            }
            case 1: {
                ArrayList commentList = City_Comments_List_Activity.commentList;
                City_Comments_List_Activity activity = (City_Comments_List_Activity) target;
                // Nothing happens unless both the static list and the activity's listView exist.
                if (commentList != null) {
                    if (activity.listView != null) {
                        commentList.clear();
                        activity.listView.setAdapter(activity.adapter);
                        // The adapter is set again after the clear, and upOrDown is set to 0
                        // before a new CommentsLoader starts loading.
                        activity.upOrDown = 0;
                        activity.new CommentsLoader().load();
                    }
                } else {
                    activity.getClass();
                }
                break;
            }
            default: {
                GroupMessagesPageCallback callback = (GroupMessagesPageCallback) target;
                // 4 is View.INVISIBLE.
                callback.loader.outer.progressBar.setVisibility(4);
                break;
            }
        }
    }
}
