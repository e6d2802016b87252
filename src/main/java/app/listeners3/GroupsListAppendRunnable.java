/*
 * Adds one group row (title, subtitle, start) to the activity's shared static groupItems list and
 * re-attaches the adapter. Direction 0 replaces the list: the first run clears it and every run
 * appends. Direction 1 appends a page while saving the scroll position at the first item and
 * restoring it at the last. Any other direction adds nothing. On the last item of every batch, the
 * title and the limit are stored as endMesId and endMesCount.
 */
package app.listeners3;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Groups_List_Activity;

public final class GroupsListAppendRunnable implements Runnable {
    public final Groups_List_Activity activity;
    public final int start;
    public final int limit;
    public final String title;
    public final String subtitle;
    public final int position;
    public final int total;

    public GroupsListAppendRunnable(Groups_List_Activity groups_List_Activity, int start, int limit, String title, String subtitle, int position, int total) {
        this.activity = groups_List_Activity;
        this.start = start;
        this.limit = limit;
        this.title = title;
        this.subtitle = subtitle;
        this.position = position;
        this.total = total;
    }

    @Override
    public final void run() {
        ArrayList arrayList = Groups_List_Activity.groupItems;
        Groups_List_Activity groups_List_Activity = this.activity;
        groups_List_Activity.getClass();
        int start = this.start;
        // Negative values become "0". For example, start -3 gives "0" and start 12 gives "12". The
        // same rule applies to limit below.
        String startText = String.valueOf(start < 0 ? "0" : Integer.valueOf(start));
        int limit = this.limit;
        String limitText = String.valueOf(limit < 0 ? "0" : Integer.valueOf(limit));
        int direction = groups_List_Activity.scrollDirection;
        String title = this.title;
        String subtitle = this.subtitle;
        int position = this.position;
        int total = this.total;
        if (direction != 0) {
            if (direction == 1) {
                if (position == 0) {
                    // Position 0 is the first item of a page, so the first visible row is saved
                    // before any rows are added.
                    groups_List_Activity.savedPosition = groups_List_Activity.listView.getFirstVisiblePosition();
                }
                Groups_List_Activity.groupItems.add(new Groups_List_Activity.GroupItem(title, subtitle, startText));
                groups_List_Activity.listView.setAdapter(groups_List_Activity.adapter);
                // Restores the saved position after the last row. For example, with total 10, only
                // position 9 calls setSelection.
                if (position == total - 1) {
                    groups_List_Activity.listView.setSelection(groups_List_Activity.savedPosition);
                }
            }
        } else {
            // listReset is set true here and is not cleared in this class, so only the first
            // direction-0 run clears the old items.
            if (!groups_List_Activity.listReset) {
                groups_List_Activity.listReset = true;
                Groups_List_Activity.groupItems.clear();
                groups_List_Activity.listView.setAdapter(groups_List_Activity.adapter);
            }
            Groups_List_Activity.groupItems.add(new Groups_List_Activity.GroupItem(title, subtitle, startText));
            groups_List_Activity.listView.setAdapter(groups_List_Activity.adapter);
        }
        // Unlike the direction-specific steps, this check runs for every direction, including ones
        // that added no row. For example, with total 10, position 9 records its title and the
        // clamped limit text.
        if (position == total - 1) {
            groups_List_Activity.endMesId = title;
            groups_List_Activity.endMesCount = limitText;
        }
    }
}
