/*
 * Runs one of four list-screen actions by kind: kind 0 restarts loading of the city message list
 * from scratch, kind 1 opens the suggestion drop-down of the group message input, kind 2 removes
 * the current group from the followed-group set in preferences, and any other kind collapses a
 * toolbar's expanded action view.
 */
package app.listeners2;

import androidx.appcompat.widget.Toolbar;

import java.util.Collection;
import java.util.HashSet;
import app.prefs.PreferenceReader;

import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import tat.example.ildar.seer.groups.Group_Create_Message_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class ListActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public ListActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // When the shared message cache is null, nothing is reloaded.
                if (City_Messages_List_Activity.cachedMessages != null) {
                    final City_Messages_List_Activity activity = ((City_Messages_List_Activity) target);
                    // Skipped before the list view exists or while a load is running, so a running
                    // load does not have its cache cleared under it.
                    if (activity.listView == null || activity.loadStarted) {
                        return;
                    }
                    City_Messages_List_Activity.cachedMessages.clear();
                    // Setting the adapter again after clearing makes the list redraw empty before
                    // the new load fills it.
                    activity.listView.setAdapter(activity.adapter);
                    // Mode 0 makes MessageAddRunnable insert each loaded message at the top of the
                    // cache and update both the start and end ids.
                    activity.upOrDown = 0;
                    City_Messages_List_Activity.MessagesLoader.loadMessages(activity.new MessagesLoader());
                    return;
                }
                ((City_Messages_List_Activity) target).getClass();
                break;
            case 1:
                ((Group_Create_Message_Activity) target).messageInput.showDropDown();
                break;
            case 2:
                Group_Messages_List_Activity activity2 = (Group_Messages_List_Activity) target;
                String groupId = activity2.groupId;
                // Without the followgroupid key there is nothing to unfollow, so it returns
                // without writing.
                if (activity2.prefs.contains("followgroupid")) {
                    Collection<String> idSet = (Collection<String>) PreferenceReader.getStringSet(activity2.prefs, "followgroupid");
                    // Edits a copy of the stored set and writes that copy back instead of changing
                    // the set read from preferences.
                    HashSet<String> copy = new HashSet<>(idSet);
                    copy.remove(groupId);
                    activity2.prefs.edit().putStringSet("followgroupid", copy).apply();
                    // apply writes to disk asynchronously but updates the in-memory preferences at
                    // once, so loadFollowedGroups already sees the removal.
                    activity2.loadFollowedGroups();
                    return;
                }
                return;
            default:
                // Collapses the toolbar's expanded action view, if there is one.
                ((Toolbar) target).collapseActionView();
                break;
        }
    }
}
