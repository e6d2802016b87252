/*
 * Player.Listener for the video in a Group_Comments_List_Activity that reacts to one callback
 * only: playback state changes show or hide the controller of the activity's playerView. Every
 * other callback is overridden with an empty body, so no other event has any effect here,
 * including errors, loading, track and size changes.
 */
package app.listeners3;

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

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

/**
 * Listener for player events.
 */
public final class PlayerEventListener implements Player.Listener {
    /**
     * Held for the listener's whole life; only its playerView is touched.
     */
    public final Group_Comments_List_Activity activity;

    public PlayerEventListener(Group_Comments_List_Activity groupCommentsListActivity) {
        this.activity = groupCommentsListActivity;
    }

    @Override
    public final void onAvailableCommandsChanged( Player.Commands availableCommands) {
    }

    @Override
    public final void onCues( CueGroup cueGroup) {
    }

    @Override
    public final void onCues( List list) {
    }

    /**
     * Events are not handled in aggregate; the separate state callback does the work.
     */
    @Override
    public final void onEvents( Player player,  Player.Events events) {
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    /**
     * Playing and pausing do not move the controller; only state changes do.
     */
    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onMediaItemTransition( MediaItem mediaItem, int reason) {
    }

    @Override
    public final void onMediaMetadataChanged( MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onMetadata( Metadata metadata) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public final void onPlaybackParametersChanged( PlaybackParameters playbackParameters) {
    }

    /**
     * States: 1 idle and 4 ended show the controller, 3 ready hides it, 2 buffering leaves the view as it
     * is.
     */
    @Override
    public final void onPlaybackStateChanged(int i) {
        // STATE_IDLE shows the controls, as STATE_ENDED does.
        if (i == 1) {
            this.activity.playerView.showController();
        } else if (i != 2) {
            if (i == 3) {
                // STATE_READY hides the controls once media can play, whether or not playWhenReady
                // is set.
                this.activity.playerView.hideController();
            } else if (i == 4) {
                this.activity.playerView.showController();
            }
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    /**
     * Errors change nothing here; the controller reacts only through the playback state.
     */
    @Override
    public final void onPlayerError(PlaybackException error) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    /**
     * Left empty, so the state change is handled only once, in onPlaybackStateChanged.
     */
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onTimelineChanged( Timeline timeline, int reason) {
    }

    @Override
    public final void onTrackSelectionParametersChanged( TrackSelectionParameters parameters) {
    }

    @Override
    public final void onTracksChanged( Tracks tracks) {
    }

    @Override
    public final void onVideoSizeChanged( VideoSize videoSize) {
    }

    @Override
    public final void onVolumeChanged(float volume) {
    }
}
