package tasks;

import java.util.Collection;
import java.util.HashSet;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

/**
 * App Runnable that R8 moved into package tasks (not library code), run on a background thread.
 * Kind 1 (after an unlike on the group messages screen) removes the message id from the stored
 * "mesidlike" set, then reloads the liked ids for the list.
 */
public final class ClearLikeRunnable implements Runnable {
    public final Object adapter;
    public final int kind;
    public final Object item;

    public ClearLikeRunnable(Object adapter, int kind, Object item) {
        this.adapter = adapter;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            Group_Messages_List_Activity activity = ((Group_Messages_List_Activity.MessagesAdapter) adapter).activity;
            // With no stored set there is nothing to remove.
            if (activity.prefs.contains("mesidlike")) {
                // The returned set is copied because SharedPreferences does not allow changing it
                // in place. The empty default is not reached, since contains was checked above.
                HashSet<String> set = new HashSet<>((Collection<String>) activity.prefs.getStringSet("mesidlike", new HashSet<String>()));
                // Removing an id that is not in the set leaves it unchanged; the set is still
                // saved and the list reloaded.
                set.remove(((Group_Messages_List_Activity.GroupMessageItem) item).messageId);
                activity.prefs.edit().putStringSet("mesidlike", set).apply();
                // apply() updates the in-memory preferences at once, so loadLikedMessages already
                // sees the new set while the disk write is pending.
                activity.loadLikedMessages();
            }
        }
    }
}
