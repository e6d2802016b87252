/*
 * Pairs a bottom-sheet behavior with a force flag for use as a PorterDuffParser listener; both are
 * fixed at construction.
 */
package app.bottomsheet;

import viewutil.PorterDuffParser;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateCallback implements PorterDuffParser.Listener {
    public final BottomSheetBehavior behavior;
    public final boolean force;

    public BottomSheetStateCallback(BottomSheetBehavior bottomSheetBehavior, boolean force) {
        this.behavior = bottomSheetBehavior;
        this.force = force;
    }
}
