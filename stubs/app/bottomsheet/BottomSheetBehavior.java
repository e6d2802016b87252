// Stand-in for the private member of material's BottomSheetBehavior that BottomSheetAnimatorListener (a copy of
// the behavior's own shape animator listener, same package as this file) reads: h is the sheet's background
// shape. The app's sheets use the real BottomSheetBehavior, so no behavior of this type is ever made.
package app.bottomsheet;

import android.view.View;

import com.google.android.material.shape.MaterialShapeDrawable;

public class BottomSheetBehavior<V extends View> extends com.google.android.material.bottomsheet.BottomSheetBehavior<V> {
    public MaterialShapeDrawable h;

    private BottomSheetBehavior() {
    }
}
