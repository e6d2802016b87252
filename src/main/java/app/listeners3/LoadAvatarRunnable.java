/*
 * Fills the group edit form from the activity's draft fields and loads the group's small avatar
 * into its image view. The avatar URL is serverUrl, then the avatar path, then groupIdCopy, then
 * ".jpg". Picasso fetches the image asynchronously, and EmptyImageCallback is passed as its load
 * callback.
 */
package app.listeners3;

import tat.example.ildar.seer.groups.Group_Change_Activity;
import com.squareup.picasso.Picasso;
import tat.example.ildar.seer.cities.EmptyImageCallback;

public final class LoadAvatarRunnable implements Runnable {
    public final Group_Change_Activity activity;

    public LoadAvatarRunnable(Group_Change_Activity group_Change_Activity) {
        this.activity = group_Change_Activity;
    }

    @Override
    public final void run() {
        Group_Change_Activity group_Change_Activity = this.activity;
        group_Change_Activity.nameInput.setText(group_Change_Activity.draftCaption);
        group_Change_Activity.descriptionInput.setText(group_Change_Activity.draftTitle);
        // Plain concatenation, so serverUrl must already end with a path separator. For example,
        // groupIdCopy "42" gives serverUrl followed by "images/groups/avatars/small/42.jpg".
        Picasso.get().load(group_Change_Activity.serverUrl + "images/groups/avatars/small/" + group_Change_Activity.groupIdCopy + ".jpg").into(group_Change_Activity.imageView, new EmptyImageCallback());
    }
}
