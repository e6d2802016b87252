/*
 * Opens the user's own profile screen from a dialog button after playing the click sound; the
 * button index is not checked, so any button does the same.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

public final class OpenProfileClickListener implements DialogInterface.OnClickListener {
    public final City_Messages_List_Activity activity;

    public OpenProfileClickListener(City_Messages_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList cachedMessages = City_Messages_List_Activity.cachedMessages;
        final City_Messages_List_Activity activity = this.activity;
        activity.playSound();
        // The flag is set before startActivity so it is already in place when the messages screen
        // gives way to the profile screen.
        activity.reloadPending = true;
        activity.startActivity(new Intent(activity, My_Profile_Activity.class));
    }
}
