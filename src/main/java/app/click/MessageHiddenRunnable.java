/*
 * Runnable whose work is chosen by variant. Variant 0 adds a feed post's message id to the string
 * set stored under mesidlike in the feed activity's preferences, then asks the activity to reload
 * its liked messages. Variants 1 and 2, and any value above them, hand owner and item to static
 * methods of ad library classes. Each object is first cast to the type that method takes.
 */
package app.click;
import app.component.PreferenceStore;


import android.content.SharedPreferences;

import com.yandex.mobile.ads.impl.c40;
import com.yandex.mobile.ads.impl.ms1;
import com.yandex.mobile.ads.impl.ym1;
import com.yandex.mobile.ads.impl.z5_2;
import com.yandex.mobile.ads.impl.zm1;

import java.util.Collection;
import java.util.HashSet;
import app.prefs.PreferenceReader;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;

public final class MessageHiddenRunnable implements Runnable {
    public final int variant;
    public final Object owner;
    public final Object item;

    public MessageHiddenRunnable(Object obj, int i, Object obj2) {
        variant = i;
        owner = obj;
        item = obj2;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                {
                    Feed_Posts_List_Activity.PostAdapter adapter = (Feed_Posts_List_Activity.PostAdapter) owner;
                    // Only the post's message id is used; for variant 0, item must be a Feed Post.
                    String messageId = ((Feed_Posts_List_Activity.Post) item).messageId;
                    Feed_Posts_List_Activity activity = adapter.activity;
                    HashSet<String> likedIds;
                    SharedPreferences prefs;
                    // Remember the message as liked.
                    if (activity.prefs.contains("mesidlike")) {
                        // The id is added to a fresh HashSet copy rather than to the set read from
                        // preferences. Adding an id that is already present leaves the set
                        // unchanged.
                        likedIds = new HashSet<>((Collection<String>) PreferenceReader.getStringSet(activity.prefs, "mesidlike"));
                        likedIds.add(messageId);
                        prefs = activity.prefs;
                    } else {
                        likedIds = new HashSet<>();
                        likedIds.add(messageId);
                        prefs = activity.prefs;
                    }
                    // Saving comes before loadLikedMessages, so a reload that reads preferences
                    // sees the new id.
                    PreferenceStore.saveStringSet(prefs, "mesidlike", likedIds);
                    activity.loadLikedMessages();
                    return;
                }
            case 1:
                // These branches only forward the pair. Owner and item must match the casts, or
                // run fails with ClassCastException.
                c40.a_2.f((c40.a_2) owner, (c40) item);
                return;
            case 2:
                ym1.c((ym1) owner, (ms1) item);
                return;
            default:
                zm1.h((z5_2) owner, (zm1) item);
                return;
        }
    }
}
