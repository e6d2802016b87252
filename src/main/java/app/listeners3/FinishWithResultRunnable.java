/*
 * Closes the comments activity and returns a result to its caller. The result carries a string
 * extra "updatecomment" that says whether anything was updated.
 */
package app.listeners3;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class FinishWithResultRunnable implements Runnable {
    public final Group_Comments_List_Activity activity;
    /**
     * Decides whether the extra is "true" or "false".
     */
    public final boolean updated;

    public FinishWithResultRunnable(Group_Comments_List_Activity group_Comments_List_Activity, boolean updated) {
        this.activity = group_Comments_List_Activity;
        this.updated = updated;
    }

    @Override
    public final void run() {
        ArrayList arrayList = Group_Comments_List_Activity.pendingComments;
        Activity host = this.activity;
        host.getClass();
        // The Intent only carries the extra back. setResult does not start the activity named in
        // it.
        Intent intent = new Intent(host, Group_Messages_List_Activity.class);
        // The value is stored as the String "true" or "false", not as a boolean, so the receiver
        // must read it with getStringExtra.
        if (this.updated) {
            intent.putExtra("updatecomment", "true");
        } else {
            intent.putExtra("updatecomment", "false");
        }
        // -1 is Activity.RESULT_OK. The result must be set before finish() for the caller to
        // receive it.
        host.setResult(-1, intent);
        host.finish();
    }
}
