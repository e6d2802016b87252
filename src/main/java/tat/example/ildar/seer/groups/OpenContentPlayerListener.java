/*
 * Listens to an ExoPlayer player for a page of Group_Open_Content_Activity and hides that page's
 * progress bar whenever the playback state is anything other than buffering.
 * onPlaybackStateChanged is the only method that does anything. Every other Player.Listener event,
 * including cues, tracks, errors, position changes and metadata, is overridden with an empty body,
 * so those events never change the page's views.
 */
package tat.example.ildar.seer.groups;

import android.view.View;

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

public final class  OpenContentPlayerListener implements Player.Listener {
    /**
     * The page holder whose progressBar this listener controls; each listener instance is tied to
     * one page.
     */
    public final Group_Open_Content_Activity.ContentAdapter.PageViewHolder viewHolder;

    public OpenContentPlayerListener(Group_Open_Content_Activity.ContentAdapter.PageViewHolder holder) {
        this.viewHolder = holder;
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
    }

    /**
     * Both onCues overloads are empty, so cue and subtitle events have no effect on the page.
     */
    @Override
    public final void onCues(List list) {
    }


    @Override
    public final void onEvents(Player player, Player.Events events) {
    }

    @Override
    public final void onIsLoadingChanged(boolean flag) {
    }

    @Override
    public final void onIsPlayingChanged(boolean flag) {
    }

    /**
     * The older loading and player-state callbacks are empty as well, so visibility depends only
     * on onPlaybackStateChanged.
     */
    @Override
    public final void onLoadingChanged(boolean flag) {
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
    public final void onPlayWhenReadyChanged(boolean flag, int i) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onPlaybackStateChanged(int flag) {
        // ExoPlayer reports STATE_IDLE as 1, STATE_BUFFERING as 2, STATE_READY as 3 and
        // STATE_ENDED as 4. The bar is hidden for idle, ready and ended, so a bar that is visible
        // during buffering stays up until the player is ready, ends or goes idle.
        switch (flag) {
            case 1:
                this.viewHolder.progressBar.setVisibility(View.INVISIBLE);
                break;
            case 2:
                // Buffering changes nothing here, so the bar keeps whatever visibility it already
                // had.
                break;
            case 3:
                this.viewHolder.progressBar.setVisibility(View.INVISIBLE);
                break;
            case 4:
                this.viewHolder.progressBar.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    /**
     * A fatal playback error also moves the player to the idle state, which hides the bar through
     * case 1 even though this method does nothing.
     */
    @Override
    public final void onPlayerError(PlaybackException error) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public final void onPlayerStateChanged(boolean flag, int i) {
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRepeatModeChanged(int i) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean flag) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean flag) {
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
    }


    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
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
