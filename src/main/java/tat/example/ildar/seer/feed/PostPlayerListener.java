/*
 * Keeps a feed row's video controls in step with its player. The adapter adds one instance to a
 * row's ExoPlayer when that row first prepares a video, and only the playback-state callback does
 * any work. That callback shows the row's controller for state values 1 and 4, hides it for 3, and
 * leaves it alone for 2 and any other value. Every other Player.Listener callback is overridden
 * with an empty body.
 */
package tat.example.ildar.seer.feed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Holds only the row's view holder, so it reaches the player view directly rather than through the
 * player.
 */
public final class PostPlayerListener implements Player.Listener {
    /**
     * The row whose videoPlayerView is shown or hidden. It is fixed for the listener's life,
     * matching the one player that row owns.
     */
    public final Feed_Posts_List_Activity.PostAdapter.PostViewHolder holder;

    public PostPlayerListener(Feed_Posts_List_Activity.PostAdapter.PostViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Checks run in order: 1 shows and returns, 2 returns, anything other than 3 and 4 returns, 4
     * shows, and only 3 reaches the final hideController. Because the adapter turns off controller
     * auto-show, this callback is what brings the controls up for states 1 and 4.
     */
    @Override
    public final void onPlaybackStateChanged(int i) {
        Feed_Posts_List_Activity.PostAdapter.PostViewHolder postViewHolder = holder;
        if (i == 1) {
            postViewHolder.videoPlayerView.showController();
            return;
        }
        if (i == 2) {
            return;
        }
        if (i != 3) {
            if (i != 4) {
                return;
            }
            postViewHolder.videoPlayerView.showController();
            return;
        }
        postViewHolder.videoPlayerView.hideController();
    }

    /**
     * The remaining callbacks are empty overrides. Player.Listener already gives them empty
     * default bodies, so they add no behaviour.
     */
    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
    }

    @Override
    public final void onCues(List cues) {
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
    }

    @Override
    public final void onLoadingChanged(boolean z) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
    }

    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2,
                                              int i) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRepeatModeChanged(int i) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onVolumeChanged(float f) {
    }
}
