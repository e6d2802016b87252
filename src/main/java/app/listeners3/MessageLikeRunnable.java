/*
 * kind picks the work. Kind 0 adds the activity's current messageId to the string set stored under
 * "mesidlike" in its preferences, then reloads liked messages. Any other kind hides the loading
 * progress view of the activity reached through a GroupListFetchCallback's groupsHolder.
 */
package app.listeners3;

import android.view.View;
import app.component.PreferenceStore;


import java.util.Collection;
import java.util.HashSet;

import tat.example.ildar.seer.groups.GroupListFetchCallback;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import app.prefs.PreferenceReader;

/** Adds the message id to the local liked-messages id cache, or hides a loading view. */
public final class MessageLikeRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MessageLikeRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Group_Comments_List_Activity activity = (Group_Comments_List_Activity) target;
                String messageId = activity.messageId;
                HashSet likedIds;
                if (activity.prefs.contains("mesidlike")) {
                    Collection stored = (Collection) PreferenceReader.getStringSet(activity.prefs, "mesidlike");
                    // The id is added to a new HashSet copied from the stored set, leaving the set
                    // read back untouched. A duplicate id leaves the set unchanged.
                    likedIds = new HashSet(stored);
                    likedIds.add(messageId);
                    PreferenceStore.saveStringSet(activity.prefs, "mesidlike", likedIds);
                } else {
                    // With no key stored yet, the set starts out holding just this id.
                    likedIds = new HashSet();
                    likedIds.add(messageId);
                    PreferenceStore.saveStringSet(activity.prefs, "mesidlike", likedIds);
                }
                // Called only after the save has been issued.
                activity.loadLikedMessages();
                break;
            }
            default: {
                ((GroupListFetchCallback) target).groupsHolder.activity.loadingProgress.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }
}
