/*
 * Picasso callback that draws a generated default avatar for a group when its image fails to load.
 * A successful load already shows the image, so onSuccess does nothing.
 */
package tat.example.ildar.seer.groups;

import android.widget.ImageView;
import com.squareup.picasso.Callback;

public final class GroupImageLoadCallback implements Callback {
    public final Group_Messages_List_Activity activity;
    public final String imageUrl;
    public final ImageView imageView;
    public final String groupId;

    public GroupImageLoadCallback(Group_Messages_List_Activity groupMessagesListActivity, String imageUrl, ImageView imageView, String groupId) {
        activity = groupMessagesListActivity;
        this.imageUrl = imageUrl;
        this.imageView = imageView;
        this.groupId = groupId;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(Exception e) {
        // An empty URL gets no fallback avatar, and the view keeps whatever it showed before.
        if (imageUrl.equals("")) {
            return;
        }
        // groupId must hold a decimal long; otherwise parseLong throws NumberFormatException out
        // of this callback.
        imageView.setImageBitmap(activity.createDefaultAvatar(Long.parseLong(groupId), imageUrl));
    }
}
