/*
 * Runs once per hashtag row. It adds the row to the static hashTags list and reattaches the
 * adapter so the list view redraws. The activity's flag records whether the current load has
 * already reset the list.
 */
package app.listeners3;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;

/** Appends an entry to hashTags, clearing the list on the first call. */
public final class HashTagAddRunnable implements Runnable {
    public final Group_HashTags_List_Activity activity;
    public final String tagId;
    public final String tagName;
    public final String status;
    public final String date;

    public HashTagAddRunnable(Group_HashTags_List_Activity activity, String tagId, String tagName, String status, String date) {
        this.activity = activity;
        this.tagId = tagId;
        this.tagName = tagName;
        this.status = status;
        this.date = date;
    }

    @Override
    public final void run() {
        Group_HashTags_List_Activity activity = this.activity;
        // Only the first runnable after flag is false clears the old rows; later ones only append.
        if (!activity.flag) {
            activity.flag = true;
            Group_HashTags_List_Activity.hashTags.clear();
            activity.listView.setAdapter(activity.adapter);
        }
        Group_HashTags_List_Activity.hashTags.add(new Group_HashTags_List_Activity.HashTag(this.tagId, this.tagName, this.status, this.date));
        activity.listView.setAdapter(activity.adapter);
        // With control 1, any row whose status is the string "0" sets confirmExit. status must not
        // be null or equals throws.
        if (activity.control == 1 && this.status.equals("0")) {
            activity.confirmExit = true;
        }
    }
}
