package tasks;

import java.util.Collection;
import java.util.HashSet;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

/**
 * App Runnable that R8 moved into package tasks (not library code), run on a background thread.
 * Kind 1 (after a like on the group messages screen) adds the message id to the stored "mesidlike"
 * set, then reloads the liked ids for the list.
 */
public final class SetLikeRunnable implements Runnable {
    public final Object adapter;
    public final int kind;
    public final Object item;

    public SetLikeRunnable(Object adapter, int kind, Object item) {
        this.adapter = adapter;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            // There is no contains check here. With no stored set, the empty default starts a new
            // one.
            Group_Messages_List_Activity activity = ((Group_Messages_List_Activity.MessagesAdapter) adapter).activity;
            String messageId = ((Group_Messages_List_Activity.GroupMessageItem) item).messageId;
            // The stored set must not be changed in place, so a copy is saved.
            HashSet<String> set = new HashSet<>((Collection<String>) activity.prefs.getStringSet("mesidlike", new HashSet<String>()));
            // Adding an id that is already liked leaves the set unchanged.
            set.add(messageId);
            activity.prefs.edit().putStringSet("mesidlike", set).apply();
            // apply() has already updated the in-memory preferences, so the reload sees the new
            // id.
            activity.loadLikedMessages();
        }
    }
}
