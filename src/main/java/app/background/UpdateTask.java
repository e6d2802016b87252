package app.background;

import java.util.Collection;
import java.util.HashSet;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;

/**
 * Background job on a city comment row, chosen by kind. Kind 2 (after an unlike) removes the
 * comment id from the stored "commidlike" set, then reloads the liked comment ids.
 */
public final class UpdateTask implements Runnable {
    public final City_Comments_List_Activity.CommentAdapter adapter;
    public final int kind;
    public final City_Comments_List_Activity.CommentItem item;

    public UpdateTask(City_Comments_List_Activity.CommentAdapter adapter, int kind, City_Comments_List_Activity.CommentItem item) {
        this.adapter = adapter;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            City_Comments_List_Activity activity = adapter.activity;
            // With no stored set there is nothing to remove.
            if (activity.mSettings.contains("commidlike")) {
                // The stored set is copied before editing, because the instance that getStringSet
                // returns must not be changed in place.
                HashSet<String> set = new HashSet<>((Collection<String>) activity.mSettings.getStringSet("commidlike", new HashSet<String>()));
                // Removing an id that is not in the set changes nothing, but the set is still
                // written back.
                set.remove(item.commentId);
                activity.mSettings.edit().putStringSet("commidlike", set).apply();
                // apply updates memory at once, so the reload already sees the set without the
                // removed id.
                activity.loadCommentLikes();
            }
        }
    }
}
