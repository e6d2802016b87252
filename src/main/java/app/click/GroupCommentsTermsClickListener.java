/*
 * Click handler with two roles chosen by variant. Variant 0 opens the message content screen for a
 * feed post, passing code 5 for layout type 7, code 6 for type 8 and code 7 otherwise. Any other
 * variant closes an AlertDialog, sets the group comments activity's checkTerms flag and starts the
 * terms of use screen.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;
import androidx.appcompat.app.AlertDialog;

public final class GroupCommentsTermsClickListener implements View.OnClickListener {
    public final int variant;
    public final Object owner;
    public final Object item;

    /**
     * obj becomes the owner (PostAdapter or Group_Comments_List_Activity) and obj2 the item (Post
     * or AlertDialog); the argument order differs from the field order.
     */
    public GroupCommentsTermsClickListener(Object obj, int i, Object obj2) {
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
                    if (layoutType == 7) {
                        Feed_Posts_List_Activity.openMessageContent(adapter.activity, post.messageId, 5, layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                    } else if (layoutType == 8) {
                        Feed_Posts_List_Activity.openMessageContent(adapter.activity, post.messageId, 6, layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                    } else {
                        Feed_Posts_List_Activity.openMessageContent(adapter.activity, post.messageId, 7, layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                    }
                    return;
                }
            default:
                {
                    Group_Comments_List_Activity activity = (Group_Comments_List_Activity) owner;
                    ((AlertDialog) item).dismiss();
                    // checkTerms is set before startActivity, so it is already true when the
                    // comments activity is paused and later resumed.
                    activity.checkTerms = true;
                    activity.startActivity(new Intent(activity, Terms_Of_Use_Activity.class));
                    return;
                }
        }
    }
}
