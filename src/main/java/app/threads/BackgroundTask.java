package app.threads;

import java.util.Collection;
import java.util.HashSet;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

/**
 * Background step chosen by kind. Kind 1: removes the message of a group comments screen from the
 * stored liked-messages set (the counterpart of MessageLikeRunnable 0) and reloads the liked ids.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;

    public BackgroundTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            Group_Comments_List_Activity activity = (Group_Comments_List_Activity) target;
            // Nothing stored means nothing to remove.
            if (activity.prefs.contains("mesidlike")) {
                // A copy, because the stored set must not be modified in place.
                HashSet likedIds = new HashSet((Collection) activity.prefs.getStringSet("mesidlike", new HashSet<String>()));
                // Removes the screen's current message id; an id absent from the set leaves it
                // unchanged.
                likedIds.remove(activity.messageId);
                activity.prefs.edit().putStringSet("mesidlike", likedIds).apply();
                // apply has already put the new set in memory, so the reload reads it.
                activity.loadLikedMessages();
            }
        }
    }
}
