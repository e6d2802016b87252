package app.listeners3;

import android.app.Activity;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** Activity-result listener of the group messages list: when the result carries "updatecomment" it reloads
 *  the liked messages and updates the messages. */
public final class UpdateCommentReceiver implements ActivityResultCallback<ActivityResult> {

    public final Group_Messages_List_Activity activity;

    public UpdateCommentReceiver(Group_Messages_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult res) {
        // Only RESULT_OK results are handled.
        if (res.getResultCode() == Activity.RESULT_OK) {
            try {
                // A missing extra becomes "null" and does not match. A NullPointerException from a
                // null intent is ignored.
                if (String.valueOf(res.getData().getStringExtra("updatecomment")).equals("true")) {
                    // The liked messages are reloaded before the messages are updated.
                    activity.loadLikedMessages();
                    activity.refreshMessages();
                }
            } catch (NullPointerException ignored) {
            }
        }
    }
}
