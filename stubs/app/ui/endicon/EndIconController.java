// Stand-in for material's package-private end-icon delegate (alias EndIconController) that the R8-merged
// PermissionClickListener kind 1 calls; the app never makes one, so nothing reaches it.
package app.ui.endicon;

public interface EndIconController {
    void onEndIconClicked();
}
