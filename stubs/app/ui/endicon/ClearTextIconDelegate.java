// Stand-in for material's package-private clear-text end-icon delegate (alias ClearTextIconDelegate) that the
// R8-merged ModeClickListener mode 1 uses; the app never makes one, so its fields stay unset.
package app.ui.endicon;

import android.widget.EditText;

public abstract class ClearTextIconDelegate {
    public EditText editText;

    public abstract void refreshIcon();
}
