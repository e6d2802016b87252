package refresh;

import androidx.recyclerview.widget.ConcatAdapter;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

/**
 * App Runnable that R8 moved into package refresh (not library code). Kind 1 shows the group header
 * of the messages screen once the group info has been read into the activity's fields.
 */
public final class RefreshRunnable implements Runnable {
    public final Object target;

    public final int kind;

    public RefreshRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only kind 1 does anything; any other kind falls through the switch and the run is a
        // no-op.
        switch (kind) {
            case 1: {
                Group_Messages_List_Activity activity = (Group_Messages_List_Activity) target;
                // previewItems is static, so it is shared by every instance of the screen, and
                // each run adds one more header item. The counts are passed as strings.
                Group_Messages_List_Activity.previewItems.add(activity.new GroupPreviewItem(activity.groupName,
                        activity.groupDescription, activity.adminId, activity.adminName,
                        String.valueOf(activity.userCount), String.valueOf(activity.messageCount)));
                // The header adapter is first in the ConcatAdapter, so the group preview sits
                // above the messages.
                activity.recyclerView.setAdapter(new ConcatAdapter(activity.headerAdapter, activity.messagesAdapter));
                break;
            }
        }
    }
}
