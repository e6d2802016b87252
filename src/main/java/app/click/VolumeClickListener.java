/*
 * Toggles sound for feed videos or opens a group message, depending on the kind code set at
 * construction. The mute state lives in the activity's volumeOn field, so one tap changes it for
 * the whole feed. The tapped holder's player and the activity's playerView are both set to silent
 * or to full volume.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity.GroupMessageItem;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity.MessagesAdapter;

public final class VolumeClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter<?> parent;
    public final Object data;
    public final int kind;

    public VolumeClickListener(RecyclerView.Adapter<?> parent, Object data, int kind) {
        this.kind = kind;
        this.parent = parent;
        this.data = data;
    }


    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                Feed_Posts_List_Activity.PostAdapter postAdapter = (Feed_Posts_List_Activity.PostAdapter) parent;
                Feed_Posts_List_Activity activity = postAdapter.activity;
                boolean volumeOn = activity.volumeOn;
                // For kind 0, data must be a PostViewHolder rather than the item itself, which the
                // other listeners here pass.
                Feed_Posts_List_Activity.PostAdapter.PostViewHolder holder = (Feed_Posts_List_Activity.PostAdapter.PostViewHolder) data;

                // Turning sound off sets volume 0 and the volume_disable icon. Turning it on sets
                // volume 1 and volume_enable, so only these two levels are ever used.
                if (volumeOn) {
                    activity.volumeOn = false;
                    holder.buttonLeft.setBackgroundResource(R.drawable.volume_disable);
                    StyledPlayerView videoPlayerView = holder.videoPlayerView;
                    // When no player is attached to the holder's view, only the flag and the icon
                    // change for it.
                    if (videoPlayerView.getPlayer() != null) {
                        videoPlayerView.getPlayer().setVolume(0f);
                    }
                    StyledPlayerView playerView = activity.playerView;
                    // Both the activity's playerView and its player are checked for null before
                    // the volume is set.
                    if (playerView != null && playerView.getPlayer() != null) {
                        activity.playerView.getPlayer().setVolume(0f);
                    }
                } else {
                    holder.buttonLeft.setBackgroundResource(R.drawable.volume_enable);
                    activity.volumeOn = true;
                    StyledPlayerView videoPlayerView = holder.videoPlayerView;
                    if (videoPlayerView.getPlayer() != null) {
                        videoPlayerView.getPlayer().setVolume(1f);
                    }
                    StyledPlayerView playerView = activity.playerView;
                    if (playerView != null && playerView.getPlayer() != null) {
                        activity.playerView.getPlayer().setVolume(1f);
                    }
                }
                break;
            default:
                MessagesAdapter messagesAdapter = (MessagesAdapter) parent;
                messagesAdapter.getClass();
                GroupMessageItem message = (GroupMessageItem) data;
                // Group messages always open in mode 1, whatever their media fields hold.
                Group_Messages_List_Activity.openMessageContent(messagesAdapter.activity, message.messageId, 1, message.mediaCount, message.mediaKey, message.mediaServer, message.visibilityFlags);
                break;
        }
    }
}
