/*
 * Finishes an image load step on the message-creation screen. It takes the uploader held by the
 * loader, hides the given progress bar through the activity's hideProgress helper, and then posts
 * a kind-2 UiRunnable for the image view to the UI thread.
 */
package app.listeners3;

import android.widget.ImageView;
import android.widget.ProgressBar;

import tasks.UiRunnable;
import tat.example.ildar.seer.groups.GroupImageLoadCallback2;
import tat.example.ildar.seer.groups.Group_Create_Message_Activity;

public final class ProfileImageLoadRunnable implements Runnable {

    public final GroupImageLoadCallback2 loader;

    public final ProgressBar progressBar;

    public final ImageView imageView;

    public ProfileImageLoadRunnable(GroupImageLoadCallback2 loader, ProgressBar progressBar, ImageView imageView){
        this.loader = loader;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        Group_Create_Message_Activity.LargeImageUploader holder = loader.holder;
        Group_Create_Message_Activity.hideProgress(holder.activity, progressBar);
        // Only this second step is posted through runOnUiThread; hideProgress runs on whichever
        // thread calls run.
        holder.activity.runOnUiThread(new UiRunnable(2, imageView));
    }

}
