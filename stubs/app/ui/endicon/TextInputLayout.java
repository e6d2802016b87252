// Stand-in for the package-private members of material's TextInputLayout that EndIconLayout (a copy of
// material's StartCompoundLayout, same package as this file) reads: e is its edit text, o() updates its dummy
// start/end drawables. No app code creates an EndIconLayout, so no layout of this type is ever made.
package app.ui.endicon;

import android.content.Context;
import android.widget.EditText;

public class TextInputLayout extends com.google.android.material.textfield.TextInputLayout {
  public EditText e;

  private TextInputLayout(Context context) {
    super(context);
  }

  public void o() {
  }
}
