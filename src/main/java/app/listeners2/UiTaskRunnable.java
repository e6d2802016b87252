/*
 * Runs one of four tasks chosen by kind, with target and arg1 cast to the types that kind expects.
 * Kind 0 shows arg1 as a centred long toast on the create-message screen, replacing any toast
 * still showing. Kind 1 removes a post's message id from the liked set in preferences and reloads
 * the likes. Kinds 2 and 3, like any larger kind, pass target and arg1 on to static methods of
 * imported library classes.
 */
package app.listeners2;

import android.view.WindowManager;
import android.widget.Toast;

import com.yandex.mobile.ads.impl.c40;
import com.yandex.mobile.ads.impl.j7;
import com.yandex.mobile.ads.impl.ym;

import java.util.Collection;
import java.util.HashSet;
import app.prefs.PreferenceReader;

import tat.example.ildar.seer.cities.City_Create_Message_Activity;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;

public final class UiTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg1;

    /**
     * Unlike the other runnables in this package, the constructor takes target before kind.
     */
    public UiTaskRunnable(Object target, int kind, Object arg1) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
    }

    @Override
    public final void run() {
        Object arg = arg1;
        Object obj = target;
        switch (kind) {
            case 0:
                String str = (String) arg;
                int i = City_Create_Message_Activity.defaultFlags;
                final City_Create_Message_Activity activity = (City_Create_Message_Activity) obj;
                activity.getClass();
                try {
                    // No toast is shown once the screen is finishing.
                    if (!activity.isFinishing()) {
                        Toast toast = activity.toast;
                        if (toast != null) {
                            // Cancelling the previous toast first keeps only the newest message on
                            // screen instead of queueing them.
                            toast.cancel();
                        }
                        // Duration 1 is Toast.LENGTH_LONG and gravity 17 is Gravity.CENTER, so the
                        // toast is centred with no offset.
                        activity.toast = Toast.makeText(activity, str, 1);
                        activity.toast.setGravity(17, 0, 0);
                        activity.toast.show();
                    }
                } catch (WindowManager.BadTokenException e) {
                }
                break;
            case 1:
                final Feed_Posts_List_Activity.PostAdapter viewHolder = (Feed_Posts_List_Activity.PostAdapter) obj;
                viewHolder.getClass();
                final String mesId = ((Feed_Posts_List_Activity.Post) arg).messageId;
                final Feed_Posts_List_Activity activity2 = viewHolder.activity;
                // Without the mesidlike key there is nothing to unlike, so neither preferences nor
                // likes are touched.
                if (activity2.prefs.contains("mesidlike")) {
                    Collection<String> idSet = (Collection<String>) PreferenceReader.getStringSet(activity2.prefs, "mesidlike");
                    // Writes back a copy of the stored set without the id, then reloads so the
                    // feed reflects the removal.
                    HashSet<String> hashSet = new HashSet<>(idSet);
                    hashSet.remove(mesId);
                    activity2.prefs.edit().putStringSet("mesidlike", hashSet).apply();
                    activity2.loadLikedMessages();
                }
                break;
            case 2:
                c40.a_2.e(
                        (c40.a_2) obj,
                        (c40) arg
                );
                break;
            case 3:
            default:
                ym.e((ym) obj, (j7) arg);
                break;
        }
    }
}
