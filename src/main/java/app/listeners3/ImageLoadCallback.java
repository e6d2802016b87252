/*
 * Picasso callback for the avatar of a Group_Comments_List_Activity: success keeps the loaded
 * image, and failure replaces it with a letter avatar built from the activity's userId and
 * displayName.
 */
package app.listeners3;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import com.squareup.picasso.Callback;

/**
 * Callback for image loading results.
 */
public final class ImageLoadCallback implements Callback {
    public final Group_Comments_List_Activity activity;

    public ImageLoadCallback(Group_Comments_List_Activity groupCommentsListActivity) {
        this.activity = groupCommentsListActivity;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(Exception e) {
        Group_Comments_List_Activity activity = this.activity;
        activity.avatarImage.setImageBitmap(activity.createLetterAvatar(activity.userId, activity.displayName));
    }
}
