// Stand-in for material's package-private dropdown-menu end-icon delegate (alias DropdownIconDelegate) that the
// R8-merged VisibilityRunnable mode 1 uses; the app never makes one, so its fields stay unset.
package app.ui.endicon;

import android.widget.AutoCompleteTextView;

public abstract class DropdownIconDelegate {
    public AutoCompleteTextView dropdownView;
    public boolean popupDirty;

    public abstract void setIconChecked(boolean checked);
}
