// Stand-in for AppCompat's WindowDecorActionBar (R8 name app.solar.D_2) as far as the R8-merged
// AnimationUpdateListener reads it: d is its package-private container view.
package app.solar;

import android.view.View;

public final class D_2 {
    public View d;

    private D_2() {
    }
}
