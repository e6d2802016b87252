/*
 * Handles the result of a child activity launched from the feed. On RESULT_OK with the extra
 * updatemessage equal to "true", it shows the loading bar and resets totalCount to zero. It then
 * posts a BackgroundTask with variant 1 to the UI thread.
 */
package app.click;

import app.listeners2.BackgroundTask;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class MessageUpdateListener implements ActivityResultCallback<ActivityResult> {
    public final Feed_Posts_List_Activity activity;

    public MessageUpdateListener(Feed_Posts_List_Activity feed_Posts_List_Activity) {
        this.activity = feed_Posts_List_Activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Feed_Posts_List_Activity activity = this.activity;
        if (result.getResultCode() == -1) {
            try {
                if (String.valueOf(result.getData().getStringExtra("updatemessage")).equals("true")) {
                    // 0 is View.VISIBLE. totalCount is cleared before the task is queued, so the
                    // task starts from a zero count.
                    activity.loadingBar.setVisibility(0);
                    activity.totalCount = 0;
                    activity.runOnUiThread(new BackgroundTask(1, activity));
                }
            } catch (NullPointerException e) {
                // No result intent was returned.
            }
        }
    }
}
