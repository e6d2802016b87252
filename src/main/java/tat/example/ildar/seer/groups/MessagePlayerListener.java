/*
 * Keeps a message row's video controls in step with playback. Each instance is tied to one
 * MessageViewHolder from the messages list and, when the player it is added to changes playback
 * state, shows or hides that holder's controller. Every other Player.Listener callback has an
 * empty body, so no other event has any effect.
 */
package tat.example.ildar.seer.groups;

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
 * Player listener for a message video row; only playback-state changes act, toggling the holder's
 * player controller.
 */
public final class MessagePlayerListener implements Player.Listener
{
	/**
	 * The row whose videoPlayer view is shown or hidden; one listener serves exactly one holder.
	 */
	public final Group_Messages_List_Activity.MessagesAdapter.MessageViewHolder holder;

	/**
	 * holder and its videoPlayer must be set before the player changes state, because
	 * onPlaybackStateChanged uses both without a null check.
	 */
	public MessagePlayerListener(final Group_Messages_List_Activity.MessagesAdapter.MessageViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onCues(final CueGroup cueGroup) {
	}

	@Override
	public void onCues(final List cues) {
	}

	@Override
	public void onMetadata(final Metadata metadata) {
	}

	@Override
	public void onPositionDiscontinuity(final Player.PositionInfo oldPosition, final Player.PositionInfo newPosition, int reason) {
	}

	@Override
	public void onPlaybackStateChanged(final int playbackState) {

		final Group_Messages_List_Activity.MessagesAdapter.MessageViewHolder videoHolder = holder;
		// Idle and ended show the controller again, ready hides it, and buffering leaves whatever
		// is already showing.
		switch (playbackState) {

			case Player.STATE_IDLE:
				videoHolder.videoPlayer.showController();
				break;
			case Player.STATE_READY:
				videoHolder.videoPlayer.hideController();
				break;
			case Player.STATE_ENDED:
				videoHolder.videoPlayer.showController();
				break;

			case Player.STATE_BUFFERING:
				// Any state not listed falls through the switch without a change.
				break;
		}
	}

	@Override
	public void onIsPlayingChanged(boolean isPlaying) {
	}

	@Override
	public void onRepeatModeChanged(@Player.RepeatMode int repeatMode) {
	}

	@Override
	public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
	}

	@Override
	public void onPlayerError(final PlaybackException error) {
	}

	@Override
	public void onPlaybackParametersChanged(final PlaybackParameters playbackParameters) {
	}

	@Override
	public void onEvents(final Player player, final Player.Events events) {
	}

	@Override
	public void onTimelineChanged(final Timeline timeline, @Player.TimelineChangeReason int reason) {
	}

	@Override
	public void onMediaItemTransition(final MediaItem mediaItem, @Player.MediaItemTransitionReason int reason) {
	}

	@Override
	public void onTracksChanged(final Tracks tracks) {
	}

	@Override
	public void onIsLoadingChanged(boolean isLoading) {
	}

	@Override
	public void onAvailableCommandsChanged(final Player.Commands availableCommands) {
	}

	@Override
	public void onLoadingChanged(final boolean isLoading) {
	}

	@Override
	public void onPlayerErrorChanged(final PlaybackException error) {
	}

	@Override
	public void onPlayerStateChanged(boolean playWhenReady, @Player.State int playbackState) {
	}

	@Override
	public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
	}

	@Override
	public void onPlayWhenReadyChanged(
			boolean playWhenReady, @Player.PlayWhenReadyChangeReason int reason) {
	}

	@Override
	public void onPositionDiscontinuity(
			@Player.DiscontinuityReason int reason) {
	}

	@Override
	public void onRenderedFirstFrame() {
	}

	@Override
	public void onMediaMetadataChanged(final MediaMetadata mediaMetadata) {
	}

	@Override
	public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
	}

	@Override
	public void onVideoSizeChanged(final VideoSize videoSize) {
	}

	@Override
	public void onVolumeChanged(float volume) {
	}

	@Override
	public void onSurfaceSizeChanged(int width, int height) {
	}

	@Override
	public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
	}
}
