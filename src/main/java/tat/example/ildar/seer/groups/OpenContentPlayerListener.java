package tat.example.ildar.seer.groups;

import android.view.View;

import com.google.android.exoplayer2.PlaybackException;

import java.util.List;

/**
 * Player listener for one content page. Its only job is to hide that page's progress bar when
 * playback leaves buffering; every other callback is an empty no-op.
 */
public final class  OpenContentPlayerListener implements com.google.android.exoplayer2.w_2.c_2 {
    public final Group_Open_Content_Activity.ContentAdapter.PageViewHolder viewHolder;

    public OpenContentPlayerListener(Group_Open_Content_Activity.ContentAdapter.PageViewHolder holder) {
        this.viewHolder = holder;
    }

    @Override
    public final void onAvailableCommandsChanged(com.google.android.exoplayer2.w_2.a_2 commands) {
    }

    @Override
    public final void onCues(A1.d_2 cueGroup) {
    }

    @Override
    public final void onCues(List list) {
    }


    @Override
    public final void onEvents(com.google.android.exoplayer2.w_2 player, com.google.android.exoplayer2.w_2.b_2 events) {
    }

    @Override
    public final void onIsLoadingChanged(boolean flag) {
    }

    @Override
    public final void onIsPlayingChanged(boolean flag) {
    }

    @Override
    public final void onLoadingChanged(boolean flag) {
    }

    @Override
    public final void onMediaItemTransition(com.google.android.exoplayer2.q_2 mediaItem, int i) {
    }

    @Override
    public final void onMediaMetadataChanged(com.google.android.exoplayer2.r_2 mediaMetadata) {
    }

    @Override
    public final void onMetadata(o1.a_2 metadata) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean flag, int i) {
    }

    @Override
    public final void onPlaybackParametersChanged(com.google.android.exoplayer2.v_2 playbackParameters) {
    }

    /**
     * The states follow the player's numbering: 1 idle, 2 buffering, 3 ready, 4 ended. The bar is
     * hidden in idle, ready and ended. In buffering it keeps whatever visibility it already has,
     * so a spinner shown while loading stays visible until one of the other states arrives.
     */
    @Override
    public final void onPlaybackStateChanged(int flag) {
        switch (flag) {
            case 1:
                this.viewHolder.progressBar.setVisibility(View.INVISIBLE);
                break;
            case 2:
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
     * Errors are ignored here. After an error the player normally reports idle, and that state
     * change hides the bar.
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
    public final void onPositionDiscontinuity(com.google.android.exoplayer2.w_2.d_2 oldPosition, com.google.android.exoplayer2.w_2.d_2 newPosition, int i) {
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
    public final void onTimelineChanged(com.google.android.exoplayer2.E_2 timeline, int i) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(K1.A_2 parameters) {
    }

    @Override
    public final void onTracksChanged(com.google.android.exoplayer2.F_2 tracks) {
    }

    @Override
    public final void onVideoSizeChanged(O1.y_2 videoSize) {
    }

    @Override
    public final void onVolumeChanged(float f) {
    }
}
