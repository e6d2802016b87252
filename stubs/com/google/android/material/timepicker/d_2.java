// Stand-in for a package-private view of material's time picker (R8 name d_2, not identified further): h() is
// the layout update that the R8-merged ViewActionRunnable (default case) runs for it. The app shows no time
// picker, so none is ever made.
package com.google.android.material.timepicker;

public final class d_2 {
    private d_2() {
    }

    public void h() {
    }
}
