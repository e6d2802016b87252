package app.listeners3;

import android.app.Activity;
import android.view.View;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** Activity-result listener of the group messages list: when the result carries "updatemessage" it shows
 *  the progress bar, resets the page index and reloads the messages. */
public final class UpdateMessageReceiver implements ActivityResultCallback<ActivityResult> {

    public final Group_Messages_List_Activity activity;

    public UpdateMessageReceiver(Group_Messages_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult res) {
        Group_Messages_List_Activity a = activity;
        // Only RESULT_OK results are handled; any other result code does nothing.
        if (res.getResultCode() == Activity.RESULT_OK) {
            try {
                // String.valueOf turns a missing extra into "null", so it does not match. A null
                // intent throws a NullPointerException, which is ignored.
                if (String.valueOf(res.getData().getStringExtra("updatemessage")).equals("true")) {
                    a.progressBar.setVisibility(View.VISIBLE);
                    // The page index is reset before the reload so that loading starts from the
                    // first page.
                    a.pageIndex = 0;
                    a.refreshMessages();
                }
            } catch (NullPointerException ignored) {
            }
        }
    }
}
