/*
 * Adds one follower row (name, text, date) to the activity's shared static followers list and
 * re-attaches the list adapter so the row shows. How it adds the row depends on the activity's
 * scrollDirection at run time. Direction 0 replaces the list: the first run clears the old rows,
 * and every run after that appends. Direction 1 appends a page while keeping the user's scroll
 * position, which is saved at the first item and restored at the last. After the last item of a
 * batch, for any direction except 2, the batch total is stored as startMessageId.
 */
package app.listeners3;

import tat.example.ildar.seer.groups.Group_Followers_List_Activity;

public final class AppendItemsRunnable implements Runnable {
    public final Group_Followers_List_Activity activity;
    public final String name;
    public final String text;
    public final String date;
    public final int index;
    public final int count;
    public final int total;

    public AppendItemsRunnable(Group_Followers_List_Activity activity, String name, String text, String date, int index, int count, int total) {
        this.activity = activity;
        this.name = name;
        this.text = text;
        this.date = date;
        this.index = index;
        this.count = count;
        this.total = total;
    }

    @Override
    public final void run() {
        Group_Followers_List_Activity group_Followers_List_Activity = this.activity;
        // Read when the runnable executes rather than when it is built, so a direction change made
        // in between takes effect.
        int direction = group_Followers_List_Activity.scrollDirection;
        String name = this.name;
        String text = this.text;
        String date = this.date;
        int index = this.index;
        int count = this.count;
        if (direction == 0) {
            // isFinished is set true here and never reset in this class, so the clear happens only
            // on the first direction-0 run after the activity resets the flag.
            if (!group_Followers_List_Activity.isFinished) {
                group_Followers_List_Activity.isFinished = true;
                Group_Followers_List_Activity.followers.clear();
                // Re-attaching the adapter after the clear makes the emptied list show before the
                // first new row is added.
                group_Followers_List_Activity.followersList.setAdapter(group_Followers_List_Activity.adapter);
            }
            Group_Followers_List_Activity.followers.add(new Group_Followers_List_Activity.FollowerItem(name, text, date));
            // setAdapter is called again for every row, so the list view picks up each addition.
            group_Followers_List_Activity.followersList.setAdapter(group_Followers_List_Activity.adapter);
        } else if (direction == 1) {
            // Index 0 is the first item of a batch, so the first visible position is saved into
            // pageCount before any rows are appended.
            if (index == 0) {
                group_Followers_List_Activity.pageCount = group_Followers_List_Activity.followersList.getFirstVisiblePosition();
            }
            Group_Followers_List_Activity.followers.add(new Group_Followers_List_Activity.FollowerItem(name, text, date));
            group_Followers_List_Activity.followersList.setAdapter(group_Followers_List_Activity.adapter);
            // Only the last item restores the saved position. For example, with count 5, only
            // index 4 calls setSelection.
            if (index == count - 1) {
                group_Followers_List_Activity.followersList.setSelection(group_Followers_List_Activity.pageCount);
            }
        }
        // For example, with total 120 the last row stores "120". Direction 2 leaves startMessageId
        // unchanged.
        if (group_Followers_List_Activity.scrollDirection != 2 && index == count - 1) {
            group_Followers_List_Activity.startMessageId = String.valueOf(this.total);
        }
    }
}
