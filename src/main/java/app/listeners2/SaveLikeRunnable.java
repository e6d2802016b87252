/*
 * Adds a message id to the liked-messages string set stored under mesidlike, creating the set when
 * the key is missing. It then asks the activity to reload its liked messages.
 * CityMessageLikeListener runs it on a new thread after a like.
 */
package app.listeners2;

import java.util.Collection;
import java.util.HashSet;
import app.component.PreferenceStore;

import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import app.prefs.PreferenceReader;

public final class SaveLikeRunnable
        implements Runnable {

    public final City_Messages_List_Activity.MessagesAdapter messageHolder;

    public final City_Messages_List_Activity.Message2 messageItem;

    public SaveLikeRunnable(City_Messages_List_Activity.MessagesAdapter messagesAdapter, City_Messages_List_Activity.Message2 message) {
        this.messageHolder = messagesAdapter;
        this.messageItem = message;
    }

    @Override
    public final void run() {
        City_Messages_List_Activity.MessagesAdapter messagesAdapter = this.messageHolder;
        messagesAdapter.getClass();

        String id = this.messageItem.messageId;
        City_Messages_List_Activity messagesActivity = messagesAdapter.activity;
        
        HashSet set;
        if (messagesActivity.preferences.contains("mesidlike")) {
            // The stored set is copied before the id is added. Adding an id that is already there
            // leaves the set unchanged, since it is a HashSet.
            set = new HashSet<>((Collection) PreferenceReader.getStringSet(messagesActivity.preferences, "mesidlike"));
            set.add(id);
            PreferenceStore.saveStringSet(messagesActivity.preferences, "mesidlike", set);
        } else {
            set = new HashSet<>();
            set.add(id);
            PreferenceStore.saveStringSet(messagesActivity.preferences, "mesidlike", set);
        }

        // Reloading after the save lets the activity's liked list match the stored set.
        messagesActivity.loadLikedMessages();
    }
}
