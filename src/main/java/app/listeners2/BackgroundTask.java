/*
 * Runs one of several unrelated jobs chosen by taskId, casting taskTarget to the type that job
 * needs; a target of the wrong type throws ClassCastException. Job 0 removes the current message
 * id from the stored liked-messages set and reloads likes. Job 1 clears the feed and starts a
 * fresh load, and job 2 sets up the map at most once. Id 3 and every other id hand the work to a
 * method on the target.
 */
package app.listeners2;

import com.google.android.gms.maps.SupportMapFragment;
import com.yandex.div.core.view2.animations.DivTransitionHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import app.listeners3.MapInitRunnable;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import app.prefs.PreferenceReader;
import tat.example.ildar.seer.groups.Group_HashTag_Map_Activity;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the job in run(). Values 0 to 3 have their own cases, and any other value falls to
     * default.
     */
    public final int taskId;
    public final Object taskTarget;

    public BackgroundTask(int taskId, Object taskTarget) {
        this.taskId = taskId;
        this.taskTarget = taskTarget;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                City_Comments_List_Activity activity = (City_Comments_List_Activity) taskTarget;
                String messageId = activity.messageId;
                if (activity.mSettings.contains("mesidlike")) {
                    // The stored set is copied into a new HashSet before the id is removed. The
                    // copy is then written back with apply(), which saves asynchronously.
                    HashSet set = new HashSet<>((Collection) PreferenceReader.getStringSet(activity.mSettings, "mesidlike"));
                    set.remove(messageId);
                    activity.mSettings.edit().putStringSet("mesidlike", set).apply();
                    activity.loadMessageLikes();
                }
                break;
            case 1:
                Feed_Posts_List_Activity activity2 = (Feed_Posts_List_Activity) taskTarget;
                // Skipped while a load is running; otherwise it clears the static items, resets
                // adMode to 0 and starts a new FeedLoader.
                if (!activity2.loading) {
                    ArrayList<Feed_Posts_List_Activity.Post> arrayList = Feed_Posts_List_Activity.items;
                    if (arrayList != null) arrayList.clear();
                    activity2.adMode = 0;
                    Feed_Posts_List_Activity.FeedLoader.loadFeed(activity2.new FeedLoader());
                }
                break;
            case 2:
                int i = Group_HashTag_Map_Activity.DEFAULT_COUNT;
                Group_HashTag_Map_Activity activity3 = (Group_HashTag_Map_Activity) taskTarget;
                // Map setup goes ahead only if the activity is not finishing, has no mapController
                // yet and the fragment is found. MapInitRunnable is posted with runOnUiThread so
                // the map work happens on the UI thread.
                if (!activity3.isFinishing() && activity3.mapController == null) {
                    SupportMapFragment supportMapFragment = (SupportMapFragment) activity3.getSupportFragmentManager().findFragmentById(R.id.mapContainer);
                    if (supportMapFragment != null) {
                        activity3.runOnUiThread(new MapInitRunnable(activity3, supportMapFragment));
                        break;
                    }
                }
                break;
            case 3:
                DivTransitionHandler.a((DivTransitionHandler) taskTarget);
                break;
            default:
                ((io.appmetrica.analytics.impl.e_2) taskTarget).a();
                break;
        }
    }
}
