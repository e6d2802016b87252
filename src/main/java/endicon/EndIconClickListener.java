package endicon;

import android.view.View;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

/**
 * Click action chosen by kind. Kind 1: the fifth media tile of a group comments header without
 * video; it shows image 3, 4 or 5 of the message depending on how many images the grid holds.
 */
public final class EndIconClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public EndIconClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            Group_Comments_List_Activity activity = (Group_Comments_List_Activity) target;
            // The count is read when the tile is clicked, not when the listener is created.
            int mediaCount = activity.mediaCount;
            // Same tile order as refreshMessageView: with 3 images this tile holds image 3, with
            // 4, 5, 7 or 8 image 4, otherwise image 5.
            int position;
            if (mediaCount == 3) {
                position = 3;
            } else if (mediaCount == 4 || mediaCount == 5 || mediaCount == 7 || mediaCount == 8) {
                position = 4;
            } else {
                // Reached for 6, 9 and any other count outside the two lists above.
                position = 5;
            }
            // All media fields are read from the screen's current message at click time.
            activity.openOpenContent(activity.messageId, position, activity.mediaCount, activity.imageIds, activity.mediaServer, activity.mediaLayoutMode);
        }
    }
}
