/*
 * Click listener that plays the comments activity's sound and then calls finish() on that same
 * activity, closing the screen; its only state is the activity reference given to the constructor.
 */
package app.listeners2;

import android.view.View;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;

public final class CloseOnClick implements View.OnClickListener {

    public final City_Comments_List_Activity activity;

    public CloseOnClick(final City_Comments_List_Activity activity) {
        this.activity = activity;
    }

    public void onClick(final View view) {
        final ArrayList commentList = City_Comments_List_Activity.commentList;
        final City_Comments_List_Activity commentsListActivity = this.activity;
        commentsListActivity.playSound();
        commentsListActivity.finish();
    }
}
