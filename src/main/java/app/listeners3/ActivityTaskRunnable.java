/*
 * Runs one of three UI actions, picked by the kind code given at construction, after casting the
 * untyped target to the class that kind expects. Kind 0 hides the progress bar of a
 * message-creation activity. Kind 1 adds the current group to the followed-group set kept in
 * preferences and then reloads that list. Any other kind collapses a toolbar's action view. A
 * target of the wrong class for its kind throws ClassCastException when run.
 */
package app.listeners3;

import androidx.appcompat.widget.Toolbar;

import android.view.View;

import java.util.Collection;
import java.util.HashSet;
import app.prefs.PreferenceReader;

import tat.example.ildar.seer.groups.Group_Create_Message_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import app.component.PreferenceStore;

public final class ActivityTaskRunnable implements Runnable {

    /**
     * The object the action works on; its class must match kind, as the casts in run require.
     */
    public final Object target;

    public final int kind;

    public ActivityTaskRunnable(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        switch (kind) {

            case 0 : {
                Group_Create_Message_Activity activity = (Group_Create_Message_Activity) target;
                activity.mainProgressBar.setVisibility(View.INVISIBLE);
                break;
            }
            case 1 : {
                // add the current group to the followed groups
                Group_Messages_List_Activity activity = (Group_Messages_List_Activity) target;
                HashSet<String> followSet;
                String groupId = activity.groupId;
                if(activity.prefs.contains("followgroupid")) {
                    // A new HashSet is built from the stored set before adding, so the returned
                    // set is never changed in place; because it is a set, an id that is already
                    // followed leaves it unchanged.
                    followSet = new HashSet<>((Collection<String>) PreferenceReader.getStringSet(activity.prefs, "followgroupid"));
                    followSet.add(groupId);
                }
                else {
                    followSet = new HashSet<>();
                    followSet.add(groupId);
                }
                // The whole set is written back under the same key, and loadFollowedGroups runs
                // only after this save.
                PreferenceStore.saveStringSet(activity.prefs, "followgroupid", followSet);
                activity.loadFollowedGroups();
                break;
            }
            // Every kind other than 0 or 1 lands here, so the target must then be a Toolbar.
            default: {
                Toolbar toolbar = (Toolbar) target;
                toolbar.collapseActionView();
            }
        }
    }

}
