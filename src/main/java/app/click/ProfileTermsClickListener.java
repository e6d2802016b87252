/*
 * Click handler with two roles chosen by variant. Variant 0 opens the feed message content screen,
 * choosing code 3 for layout type 3, code 4 for types 4, 5, 7 and 8, and code 5 for every other
 * type. Any other variant dismisses an AlertDialog, sets My_Profile_Activity's resumeTermsCheck
 * flag and starts the terms of use screen.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import androidx.appcompat.app.AlertDialog;

public final class ProfileTermsClickListener implements View.OnClickListener {
    public final int variant;
    public final Object owner;
    public final Object item;

    /**
     * obj becomes the owner (PostAdapter or My_Profile_Activity) and obj2 the item (Post or
     * AlertDialog).
     */
    public ProfileTermsClickListener(Object obj, int i, Object obj2) {
        variant = i;
        owner = obj;
        item = obj2;
    }

    @Override
    public final void onClick(View v) {
        Object item = this.item;
        Object owner = this.owner;
        switch (variant) {
            case 0:
                {
                    Feed_Posts_List_Activity.PostAdapter adapter = (Feed_Posts_List_Activity.PostAdapter) owner;
                    Feed_Posts_List_Activity.Post post = (Feed_Posts_List_Activity.Post) item;
                    int layoutType = post.layoutType;
                    if (layoutType == 3) {
                        Feed_Posts_List_Activity.openMessageContent(adapter.activity, post.messageId, 3, layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                    } else if (layoutType != 4 && layoutType != 5 && layoutType != 7 && layoutType != 8) {
                        Feed_Posts_List_Activity.openMessageContent(adapter.activity, post.messageId, 5, layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                    } else {
                        Feed_Posts_List_Activity.openMessageContent(adapter.activity, post.messageId, 4, layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                    }
                    return;
                }
            default:
                {
                    My_Profile_Activity activity = (My_Profile_Activity) owner;
                    ((AlertDialog) item).dismiss();
                    // The flag is set before startActivity, so it is already true when the profile
                    // activity is paused and then resumed.
                    activity.resumeTermsCheck = true;
                    activity.startActivity(new Intent(activity, Terms_Of_Use_Activity.class));
                    return;
                }
        }
    }
}
