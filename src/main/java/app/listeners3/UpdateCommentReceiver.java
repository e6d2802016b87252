package app.listeners3;

import android.app.Activity;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

/** Activity-result listener of the group messages list: when the result carries "updatecomment" it reloads
 *  the liked messages and updates the messages. */
public final class UpdateCommentReceiver implements d.b_2 {

    public final Group_Messages_List_Activity activity;

    public UpdateCommentReceiver(Group_Messages_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object result) {
        d.a_2 res = (d.a_2) result;
        // Only RESULT_OK results are handled.
        if (res.b == Activity.RESULT_OK) {
            try {
                // A missing extra becomes "null" and does not match. A NullPointerException from a
                // null intent is ignored.
                if (String.valueOf(res.c.getStringExtra("updatecomment")).equals("true")) {
                    // The liked messages are reloaded before the messages are updated.
                    activity.loadLikedMessages();
                    activity.updateMessages();
                }
            } catch (NullPointerException ignored) {
            }
        }
    }
}
