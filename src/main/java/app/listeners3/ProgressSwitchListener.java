/*
 * Picasso callback for the group image preview: when the image loads it hides the submit button
 * and shows the cancel button, and on error it leaves both as they are.
 */
package app.listeners3;

import android.view.View;

import tat.example.ildar.seer.groups.Group_Create_Activity;
import com.squareup.picasso.Callback;

public final class ProgressSwitchListener implements Callback {
    public final Group_Create_Activity createActivity;

    public ProgressSwitchListener(Group_Create_Activity createActivity) {
        this.createActivity = createActivity;
    }

    @Override
    public final void onSuccess() {

        Group_Create_Activity activity = this.createActivity;
        // GONE also frees the hidden button's layout space.
        activity.submitButton.setVisibility(View.GONE);

        activity.cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError(Exception e) {
    }
}
