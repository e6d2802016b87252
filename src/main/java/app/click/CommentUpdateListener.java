/*
 * Reacts to a finished child activity launched from the feed. When it returns with result code -1
 * and the extra updatecomment is "true", the feed activity reloads its liked messages and then its
 * blocked users. Any other result leaves the feed unchanged.
 */
package app.click;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class CommentUpdateListener implements ActivityResultCallback<ActivityResult> {
    public final Feed_Posts_List_Activity activity;

    public CommentUpdateListener(Feed_Posts_List_Activity feed_Posts_List_Activity) {
        this.activity = feed_Posts_List_Activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Feed_Posts_List_Activity activity = this.activity;
        // -1 is Activity.RESULT_OK, so a cancelled return (0) skips the refresh.
        if (result.getResultCode() == -1) {
            try {
                // String.valueOf turns a missing extra into the text "null", so only an explicit
                // "true" triggers the reload.
                if (String.valueOf(result.getData().getStringExtra("updatecomment")).equals("true")) {
                    activity.loadLikedMessages();
                    activity.loadBlockedUsers();
                }
            } catch (NullPointerException e) {
                // No result intent was returned.
            }
        }
    }
}
