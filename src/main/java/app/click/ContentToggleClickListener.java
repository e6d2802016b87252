/*
 * One click handler shared by two screens, with variant choosing the behaviour. Variant 0 treats
 * holder and data as a feed PostAdapter and Post, and opens the message content screen with a code
 * picked from the post's layout type. Any other variant treats them as a group content adapter and
 * page view holder. It then flips the activity's volumeOn flag, swaps the button background and
 * sets the player volume to match. The casts depend on the constructor getting the right pair of
 * objects for the chosen variant; a mismatch fails with ClassCastException on click.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.groups.Group_Open_Content_Activity;

public final class ContentToggleClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for a feed post, every other value for a group content
     * page.
     */
    public final int variant;
    /**
     * Typed only as Adapter and Object; onClick casts holder and data according to variant.
     */
    public final RecyclerView.Adapter holder;
    public final Object data;

    public ContentToggleClickListener(RecyclerView.Adapter view, Object viewHolder, int i) {
        this.variant = i;
        this.holder = view;
        this.data = viewHolder;
    }

    @Override
    public final void onClick(final View view) {
        switch (variant) {
            case 0: {
                Feed_Posts_List_Activity.PostAdapter postAdapter = (Feed_Posts_List_Activity.PostAdapter) this.holder;
                Feed_Posts_List_Activity.Post post = (Feed_Posts_List_Activity.Post) this.data;
                // Layout type 3 passes code 2, types 4, 5, 7 and 8 pass code 3, and any other type
                // passes code 4. For example, type 6 passes code 4. The other arguments are copied
                // from the post unchanged.
                if (post.layoutType == 3) {
                    Feed_Posts_List_Activity.openMessageContent(postAdapter.activity, post.messageId, 2, post.layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                } else if (post.layoutType == 4) {
                    Feed_Posts_List_Activity.openMessageContent(postAdapter.activity, post.messageId, 3, post.layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                } else if (post.layoutType == 5) {
                    Feed_Posts_List_Activity.openMessageContent(postAdapter.activity, post.messageId, 3, post.layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                } else if (post.layoutType == 7) {
                    Feed_Posts_List_Activity.openMessageContent(postAdapter.activity, post.messageId, 3, post.layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                } else if (post.layoutType == 8) {
                    Feed_Posts_List_Activity.openMessageContent(postAdapter.activity, post.messageId, 3, post.layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                } else {
                    Feed_Posts_List_Activity.openMessageContent(postAdapter.activity, post.messageId, 4, post.layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                }
                return;
            }
            default: {
                Group_Open_Content_Activity.ContentAdapter contentAdapter = (Group_Open_Content_Activity.ContentAdapter) this.holder;
                Group_Open_Content_Activity.ContentAdapter.PageViewHolder pageViewHolder = (Group_Open_Content_Activity.ContentAdapter.PageViewHolder) this.data;
                // Toggle the player between muted and full volume.
                if (contentAdapter.activity.volumeOn) {
                    // volumeOn lives on the activity rather than this listener, so the next click
                    // reads the updated value.
                    contentAdapter.activity.volumeOn = false;
                    pageViewHolder.playButton.setBackgroundResource(R.drawable.playsound);
                    // With no player yet, only the flag and the icon change.
                    if (contentAdapter.activity.player != null) {
                        contentAdapter.activity.player.setVolume(0.0f);
                        return;
                    }
                    return;
                }
                // Turning sound back on: the icon becomes pausesound and any existing player goes
                // to volume 1.0.
                pageViewHolder.playButton.setBackgroundResource(R.drawable.pausesound);
                contentAdapter.activity.volumeOn = true;
                if (contentAdapter.activity.player != null) {
                    contentAdapter.activity.player.setVolume(1.0f);
                    return;
                }
                return;
            }
        }
    }
}
