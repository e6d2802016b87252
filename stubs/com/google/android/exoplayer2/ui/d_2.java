// Stand-in for the private members of ExoPlayer's StyledPlayerControlView (R8 name d_2) that the R8-merged
// listeners in app/controls reach: settings popup l (margin m, anchor A), player i0, the settings adapter g and
// the speed/audio adapters h and j; a(view) is the full-screen button click, b(view, speed) sets the speed, e
// shows an adapter in the popup, o() updates the progress, q() resizes the popup. The app's player screens use
// the real StyledPlayerView, which never creates those listeners, so nothing here is set or run.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;

public class d_2 extends FrameLayout {
    public Player i0;
    public PopupWindow l;
    public int m;
    public View A;
    public SettingsAdapter g;
    public d_3 h;
    public a_2 j;

    private d_2(Context context) {
        super(context);
    }

    public static void a(d_2 view) {
    }

    public static void b(d_2 view, float speed) {
    }

    public void e(Object adapter, View anchor) {
    }

    public void o() {
    }

    public void q() {
    }

    public static final class SettingsAdapter {
        public String[] k;
    }

    // AudioTrackSelectionAdapter
    public static final class a_2 {
        public d_2 this$0$;
    }

    // PlaybackSpeedAdapter: speeds k, selected index l
    public static final class d_3 {
        public d_2 this$0;
        public float[] k;
        public int l;
    }

    // SettingViewHolder
    public static final class f_2 {
        public d_2 this$0;

        /**
         * Always -1 (RecyclerView's NO_POSITION) here, unlike a bound RecyclerView.ViewHolder,
         * which reports its adapter position.
         */
        public int getAdapterPosition() {
            return -1;
        }
    }

    // TextTrackSelectionAdapter
    public static final class i_2 {
        public d_2 this$0$;
    }

    // TrackInformation: track group a, track index b, track name c
    public static final class j_2 {
        public Tracks.Group a;
        public int b;
        public String c;
    }

    // TrackSelectionAdapter: c(name) marks the chosen track
    public static final class k_2 {
        public d_2 this$0;

        public void c(String trackName) {
        }
    }
}
