// Stand-in for ExoPlayer's package-private ProgressiveMediaPeriod (R8 name m_2) as the R8-merged runnables use
// it: G and M are private state flags, r is its MediaPeriod callback, n() finishes preparing (MarketDialogRunnable,
// ResultTaskRunnable, SimpleTaskRunnable default cases). ExoPlayer posts its own runnables, so none is ever made.
package com.google.android.exoplayer2.source;

public abstract class m_2 implements MediaPeriod {
    public boolean G;
    public boolean M;
    public MediaPeriod.Callback r;

    private m_2() {
    }

    public void n() {
    }
}
