package app.listeners3;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

/**
 * Callback for image loading results.
 */
public final class ImageLoadCallback implements P3.e_2 {
    public final Group_Comments_List_Activity activity;

    public ImageLoadCallback(Group_Comments_List_Activity groupCommentsListActivity) {
        this.activity = groupCommentsListActivity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void onError() {
        Group_Comments_List_Activity activity = this.activity;
        activity.avatarImage.setImageBitmap(activity.createLetterAvatar(activity.userId, activity.displayName));
    }
}
