/*
 * On click, plays the click sound and opens the profile whose id is the activity's userId. Nothing
 * in the comment list is reloaded or cleared.
 */
package app.listeners2;

import android.view.View;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;

public final class RetryCommentsClickListener
        implements View.OnClickListener {

    public final City_Comments_List_Activity activity;

    public RetryCommentsClickListener(City_Comments_List_Activity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        ArrayList arrayList = City_Comments_List_Activity.commentList;

        City_Comments_List_Activity city_Comments_List_Activity = this.activity;
        city_Comments_List_Activity.playSound();
        // The profile id comes from the activity at the moment of the click.
        city_Comments_List_Activity.openProfile(city_Comments_List_Activity.userId);
    }
}
