/*
 * Runnable that shows a centred toast with the given text on one of two activities, picked by
 * mode. Mode 0 uses Main_Activity and its ToastFactory. Any other mode uses the followers list and
 * a plain long toast. In both, the previous toast is cancelled first, nothing is shown while the
 * activity is finishing, and a BadTokenException from showing is swallowed.
 */
package app.listeners;

import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Followers_List_Activity;

public final class ToastShowTask implements Runnable {
    public final FragmentActivity target;
    public final String text;
    public final int mode;

    public ToastShowTask(FragmentActivity target, String text, int mode) {
        this.mode = mode;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        FragmentActivity target = this.target;
        String text = this.text;
        switch (mode) {
            // Here target must be a Main_Activity.
            case 0: {
                int sessionId = Main_Activity.sessionId;
                Main_Activity activity = (Main_Activity) target;
                activity.getClass();
                try {
                    if (!activity.isFinishing()) {
                        Toast toast = activity.toast;
                        if (toast != null) {
                            // The previous toast is cancelled so that toasts replace each other
                            // instead of queuing one after another.
                            toast.cancel();
                        }
                        activity.toast = Main_Activity.ToastFactory.create(activity, text);
                        // Gravity 17 is Gravity.CENTER, with no x or y offset.
                        activity.toast.setGravity(17, 0, 0);
                        activity.toast.show();
                        // lastToastText is reset only after the toast has been shown. If the
                        // activity is finishing or the show fails, it keeps its value.
                        activity.lastToastText = "";
                    }
                } catch (WindowManager.BadTokenException ignored) {
                }
                break;
            }
            default: {
                ArrayList followers = Group_Followers_List_Activity.followers;
                Group_Followers_List_Activity followersListActivity = (Group_Followers_List_Activity) target;
                followersListActivity.getClass();
                try {
                    if (!followersListActivity.isFinishing()) {
                        Toast toast = followersListActivity.toast;
                        if (toast != null) {
                            toast.cancel();
                        }
                        // Duration 1 is Toast.LENGTH_LONG, and the toast is kept in the activity's
                        // field so the next call can cancel it.
                        Toast newToast = Toast.makeText(followersListActivity, text, 1);
                        followersListActivity.toast = newToast;
                        newToast.setGravity(17, 0, 0);
                        followersListActivity.toast.show();
                    }
                } catch (WindowManager.BadTokenException ignored) {
                }
                break;
            }
        }
    }
}
