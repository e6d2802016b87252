// Stand-in for ExoPlayer's SampleQueue internals (R8 name p_2): b_2 is its private shared sample metadata,
// whose DRM session reference b the R8-merged MultiRoleValidator (accept) releases. ExoPlayer keeps its own
// callback for this, so none is ever handed to the app's copy.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class p_2 {
    private p_2() {
    }

    public static final class b_2 {
        public DrmSessionManager.DrmSessionReference b;

        private b_2() {
        }
    }
}
