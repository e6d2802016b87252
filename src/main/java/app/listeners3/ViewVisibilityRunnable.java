/*
 * Runs one of five actions chosen by kind: showing a progress bar, revealing the follower row and
 * spacers of a group header, passing a target to cf2.b, putting a placeholder avatar on the
 * profile screen with a deleted-image toast, or performing an ActionRunnable for any other kind.
 * Each kind casts the untyped target to its own class, so a mismatch throws ClassCastException.
 */
package app.listeners3;

import android.view.View;
import android.widget.ProgressBar;

import com.yandex.mobile.ads.impl.cf2;

import actions.ActionRunnable;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.RefreshCallback;

public final class ViewVisibilityRunnable implements Runnable {
    public final Object target;

    public final int kind;

    public ViewVisibilityRunnable(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {

            case 0 : {
                ProgressBar progressBar = (ProgressBar) target;
                progressBar.setVisibility(View.VISIBLE);
                break;
            }
            case 1 : {
                Group_Messages_List_Activity.GroupHeaderAdapter.GroupHeaderViewHolder holder = (Group_Messages_List_Activity.GroupHeaderAdapter.GroupHeaderViewHolder)target;
                // All three views are made visible together, so the header shows the follower row
                // along with both spacers.
                holder.followersLayout.setVisibility(View.VISIBLE);
                holder.bottomSpacer.setVisibility(View.VISIBLE);
                holder.topSpacer.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                cf2.b((cf2) target);
                break;
            }
            case 3: {
                RefreshCallback callback = (RefreshCallback) target;
                // Reaches the profile activity through the owner held by the callback.
                My_Profile_Activity activity = callback.owner.activity;
                activity.avatarView.setImageResource(R.drawable.photo_uc);
                activity.showToast(activity.getResources().getString(R.string.profile_image_deleted));
                // counter goes back to 0 in the same step that sets the placeholder avatar and
                // shows the toast.
                activity.counter = 0;
                break;
            }
            // Kinds 4 and above, and negative kinds, land here, so the target must then be an
            // ActionRunnable.
            default : {
                ActionRunnable action = (ActionRunnable) target;
                action.perform();
            }
        }
    }
}
