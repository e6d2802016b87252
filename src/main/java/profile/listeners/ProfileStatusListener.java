/*
 * Picasso callback that sets the activity's counter to 1 once an image loads. Load errors are
 * ignored and leave counter as it was.
 */
package profile.listeners;


import tat.example.ildar.seer.profile.My_Profile_Activity;
import com.squareup.picasso.Callback;

public final class ProfileStatusListener implements Callback {
    public final My_Profile_Activity activity;

    public ProfileStatusListener(My_Profile_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.counter = 1;
    }

    @Override
    public final void onError(Exception e) {
    }
}
