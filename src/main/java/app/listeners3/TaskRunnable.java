/*
 * Runs one of three tasks chosen by taskId: 0 hides the group-creation progress bar, 1 posts an
 * UpdateTask with mode 3 and a resource message to the hashtag screen's UI thread, and any other
 * id passes the target to DivVisibilityActionTracker.a. The target must be the type the chosen
 * case casts to.
 */
package app.listeners3;

import app.ui.UpdateTask;

import android.view.View;
import android.widget.ProgressBar;

import com.yandex.div.core.view2.DivVisibilityActionTracker;

import tat.example.ildar.seer.groups.GroupCreateResultCallback;
import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;
import tat.example.ildar.seer.groups.HashTagsLoadCallback;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int taskId;


    public TaskRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        String message;
        Group_HashTags_List_Activity hashTagsActivity;
        switch (taskId) {


            case 0:
                ProgressBar progressBar = ((GroupCreateResultCallback) target).handler.activity.progressBar;
                progressBar.setVisibility(View.INVISIBLE);
                break;
            case 1:
                // The hashtag activity is reached through the callback's activity field and then
                // its outer field.
                hashTagsActivity = (((HashTagsLoadCallback) target).activity).outer;
                message = hashTagsActivity.getResources().getString(2131886558);
                Runnable updateTask = new UpdateTask(hashTagsActivity, 3, message);
                // runOnUiThread runs the task at once when already on the UI thread and queues it
                // otherwise, so this may be called from a worker thread.
                hashTagsActivity.runOnUiThread(updateTask);
                break;
            default:
                DivVisibilityActionTracker.a((DivVisibilityActionTracker) target);
        }


    }
}
