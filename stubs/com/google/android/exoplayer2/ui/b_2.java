// Stand-in for the private scrubber state of ExoPlayer's DefaultTimeBar (R8 name b_2) that the R8-merged
// VisibilityRunnable (case 0) sets: seek bounds b, scaling animator F, scale G, padding-disabled flag H. The app's
// player screens use the real DefaultTimeBar, so no view of this type ever exists.
package com.google.android.exoplayer2.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class b_2 extends View {
    public Rect b;
    public ValueAnimator F;
    public float G;
    public boolean H;

    private b_2(Context context) {
        super(context);
    }
}
