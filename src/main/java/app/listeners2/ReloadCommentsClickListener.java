/*
 * On click, plays the activity's sound and opens the profile for the activity's userId. The
 * comment list is not changed.
 */
package app.listeners2;

import android.view.View;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;

public final class ReloadCommentsClickListener
        implements View.OnClickListener {

    public final City_Comments_List_Activity activity;

    public ReloadCommentsClickListener(City_Comments_List_Activity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        ArrayList arrayList = City_Comments_List_Activity.commentList;

        City_Comments_List_Activity city_Comments_List_Activity = this.activity;
        city_Comments_List_Activity.playSound();
        // userId is read at click time, so a value changed after this listener was created is
        // used.
        city_Comments_List_Activity.openProfile(city_Comments_List_Activity.userId);
    }
}
