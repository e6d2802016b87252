package app.actions;

import app.ui.UpdateTask;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;
import tat.example.ildar.seer.groups.HashTagsRefreshCallback;
import tat.example.ildar.seer.groups.HashTagsUpdateCallback;

/**
 * UI step of the hashtag list after the server accepted a change. Kind 3: a hashtag was added;
 * kind 4: a hashtag was deleted. Both show "done" and reload the list.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Group_HashTags_List_Activity activity;
        // Kinds 3 and 4 reach the same activity through different callback types. Any other kind
        // does nothing at all.
        switch (kind) {
            case 3:
                activity = ((HashTagsRefreshCallback) target).activity.outer;
                break;
            case 4:
                activity = ((HashTagsUpdateCallback) target).activity.outer;
                break;
            default:
                return;
        }
        // The notice is posted to the UI thread, and the reload starts right after without waiting
        // for it.
        activity.runOnUiThread(new UpdateTask(activity, 3, activity.getResources().getString(R.string.action_completed)));
        activity.reload();
    }
}
