package app.tasks;

import java.util.Collection;
import java.util.HashSet;

import tat.example.ildar.seer.cities.City_Messages_List_Activity;

/**
 * Background job on a city message, chosen by kind. Kind 1 (after an unlike) removes the message
 * id from the stored "mesidlike" set, then reloads the liked ids for the list.
 */
public final class LikeUpdateTask implements Runnable {
    public final City_Messages_List_Activity.MessagesAdapter adapter;
    public final int kind;
    public final City_Messages_List_Activity.Message2 message;

    public LikeUpdateTask(City_Messages_List_Activity.MessagesAdapter adapter, int kind, City_Messages_List_Activity.Message2 message) {
        this.adapter = adapter;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final void run() {
        // Any kind other than 1 does nothing.
        if (kind == 1) {
            City_Messages_List_Activity activity = adapter.activity;
            // With no stored set there is nothing to remove.
            if (activity.preferences.contains("mesidlike")) {
                // Copied, because the set returned by SharedPreferences must not be changed in
                // place.
                HashSet<String> set = new HashSet<>((Collection<String>) activity.preferences.getStringSet("mesidlike", new HashSet<String>()));
                // Removing an id that is absent changes nothing, so a repeated unlike leaves the
                // set as it was.
                set.remove(message.messageId);
                activity.preferences.edit().putStringSet("mesidlike", set).apply();
                // apply has already updated the in-memory copy, so the reload sees the removal.
                activity.loadLikedMessages();
            }
        }
    }
}
