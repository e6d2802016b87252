/*
 * Toggles sound for message videos. Each click flips the activity's volumeOn flag, swaps the
 * holder's button background, and sets the volume to 0 or 1 on both the holder's player and the
 * activity's own playerView. The flag lives on the activity, so the state is shared rather than
 * kept per item.
 */
package app.listeners3;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class VolumeToggleClickListener implements View.OnClickListener {
    public final Group_Messages_List_Activity.MessagesAdapter adapterHolder;

    public final Group_Messages_List_Activity.MessagesAdapter.MessageViewHolder viewHolder;

    public VolumeToggleClickListener(Group_Messages_List_Activity.MessagesAdapter adapterHolder, Group_Messages_List_Activity.MessagesAdapter.MessageViewHolder viewHolder) {
        this.adapterHolder = adapterHolder;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        Group_Messages_List_Activity activity = this.adapterHolder.activity;

        boolean volumeOn = activity.volumeOn;

        Group_Messages_List_Activity.MessagesAdapter.MessageViewHolder holder = this.viewHolder;

        if (volumeOn) {
            activity.volumeOn = false;
            holder.menuButton.setBackgroundResource(2131231004);
            StyledPlayerView playerView = holder.videoPlayer;
                // A player view may not have a player attached yet, so the null check skips it
                // instead of throwing.
                if(playerView.getPlayer() != null) {
                    playerView.getPlayer().setVolume(0f);
                }
            // The activity's player view is optional, so both the view and its player are checked
            // before use.
            if (activity.playerView != null && activity.playerView.getPlayer() != null) {
                activity.playerView.getPlayer().setVolume(0f);
            }
        }
        else {
            holder.menuButton.setBackgroundResource(2131231005);
            activity.volumeOn = true;

            StyledPlayerView playerView = holder.videoPlayer;
                // 1f is full level on the player's 0 to 1 volume scale.
                if (playerView.getPlayer() != null) {
                    playerView.getPlayer().setVolume(1f);
                }
            if (activity.playerView != null && activity.playerView.getPlayer() != null) {
                activity.playerView.getPlayer().setVolume(1f);
            }
        }

    }


}
