/*
 * Closes the message-composing screen and returns RESULT_OK to its caller with an updatemessage
 * extra of "true" or "false" according to updated. setResult is called before finish so the result
 * goes out with the closing activity.
 */
package app.listeners3;

import android.app.Activity;
import android.content.Intent;

import tat.example.ildar.seer.groups.Group_Create_Message_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class SetResultRunnable implements Runnable {
    public final Group_Create_Message_Activity activity;

    public final boolean updated;


    public SetResultRunnable(Group_Create_Message_Activity group_create_message_activity, boolean updated) {
        this.activity = group_create_message_activity;
        this.updated = updated;
    }

    @Override
    public final void run() {
        int unusedRequestCode = Group_Create_Message_Activity.DEFAULT_VALUE;

        Group_Create_Message_Activity messageActivity = this.activity;

        messageActivity.getClass();

        Intent resultIntent = new Intent(messageActivity, Group_Messages_List_Activity.class);

        // The flag is sent as a string rather than a boolean, so the receiver has to compare text.
        if (this.updated) {
            resultIntent.putExtra("updatemessage", "true");
        }
        else {
            resultIntent.putExtra("updatemessage", "false");
        }
        messageActivity.setResult(Activity.RESULT_OK, resultIntent);
        messageActivity.finish();
    }
}
