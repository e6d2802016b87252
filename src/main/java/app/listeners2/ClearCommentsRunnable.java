/*
 * Empties the shared static comment list and reattaches the adapter so the list view shows no
 * rows. It touches views, so it has to run on the UI thread.
 */
package app.listeners2;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;

public final class ClearCommentsRunnable
        implements Runnable {

    public final City_Comments_List_Activity activity;

    public ClearCommentsRunnable(City_Comments_List_Activity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        ArrayList CommentItemsList = City_Comments_List_Activity.commentList;
        City_Comments_List_Activity activity2 = this.activity;
        activity2.getClass();

        City_Comments_List_Activity.commentList.clear();
        activity2.listView.setAdapter(activity2.adapter);
    }
}
