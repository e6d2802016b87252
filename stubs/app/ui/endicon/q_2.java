// Stand-in for material's package-private textfield.IconHelper (R8 name app.ui.endicon.q_2) as EndIconLayout, a
// copy of material's StartCompoundLayout, calls it: a applies the icon tint, b refreshes the icon's drawable
// state, c sets the icon's long-click listener. No app code creates an EndIconLayout (TextInputLayout uses its
// own), so these are never reached.
package app.ui.endicon;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * All three do nothing here, unlike material's icon helper.
 */
public final class q_2 {
  private q_2() {
  }

  public static void a(TextInputLayout textInputLayout, CheckableImageButton iconView, ColorStateList tintList, PorterDuff.Mode tintMode) {
  }

  public static void b(TextInputLayout textInputLayout, CheckableImageButton iconView, ColorStateList tintList) {
  }

  public static void c(CheckableImageButton iconView, View.OnLongClickListener listener) {
  }
}
