/*
 * Runnable with three jobs picked by mode. Mode 0 shows the main progress view. Mode 1 loads the
 * feed screen's stored state from the "mysettings" preferences: blocked group ids into a long
 * array and followed group ids into an int array, with blocked users and liked messages loaded in
 * between. Any other mode hides the profile screen's progress bar.
 */
package app.listeners;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.profile.ProfileCallback;

public final class FeedLoadTask implements Runnable {
    public final Object target;
    public final int mode;

    public FeedLoadTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            // 0 is View.VISIBLE.
            case 0: {
                ((Main_Activity) target).progressView.setVisibility(0);
                break;
            }
            case 1: {
                ArrayList posts = Feed_Posts_List_Activity.items;
                Feed_Posts_List_Activity activity = (Feed_Posts_List_Activity) target;
                // Preferences are opened with mode 0, private to the app.
                activity.prefs = activity.getSharedPreferences("mysettings", 0);
                if (activity.prefs.contains("blockgroupid")) {
                    Set<String> blockedlist = activity.prefs.getStringSet("blockgroupid", new HashSet<String>());
                    // The array is sized to the stored set, and each string is parsed in the set's
                    // iteration order, which is not fixed. For example, {"12", "7"} gives a
                    // two-element array holding 12 and 7 in either order. A non-numeric entry
                    // throws NumberFormatException.
                    activity.reservedIds = new long[blockedlist.size()];
                    int i = 0;
                    for (String str : blockedlist) {
                        activity.reservedIds[i] = Long.parseLong(str);
                        i++;
                    }
                }
                activity.loadBlockedUsers();
                activity.loadLikedMessages();
                // When a key is missing, the matching array keeps whatever value it had before.
                if (activity.prefs.contains("followgroupid")) {
                    Set<String> followlist = activity.prefs.getStringSet("followgroupid", new HashSet<String>());
                    // Ids here are parsed as int, so a stored value beyond the int range throws
                    // NumberFormatException, while blocked ids accept the full long range.
                    activity.shownIds = new int[followlist.size()];
                    int i = 0;
                    for (String str : followlist) {
                        activity.shownIds[i] = Integer.parseInt(str);
                        i++;
                    }
                }
                break;
            }
            default: {
                ProfileCallback callback = (ProfileCallback) target;
                // 4 is View.INVISIBLE.
                callback.owner.activity.mainProgressBar.setVisibility(4);
                break;
            }
        }
    }
}
