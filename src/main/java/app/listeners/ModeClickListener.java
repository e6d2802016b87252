/*
 * Dispatches a click by mode to one of three targets, each cast from the stored Object. Mode 0
 * toggles the main screen's bottom sheet. Mode 1 empties the text field of a clear-text end icon.
 * Any other mode starts group creation on the groups list, or shows a dialog when creation is not
 * allowed.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ui.endicon.ClearTextIconDelegate;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Groups_List_Activity;

public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ModeClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                int static_brute_nums = Main_Activity.bruteNums;
                Main_Activity activity = (Main_Activity) target;
                activity.playClickSound();
                BottomSheetBehavior behavior = activity.bottomSheet;
                int state = behavior.getState();
                // BottomSheetBehavior state 4 is STATE_COLLAPSED and 3 is STATE_EXPANDED, so a
                // click swaps between them. While the sheet is dragging, settling, hidden or
                // half-expanded, it is left as it is.
                if (state == 4) {
                    behavior.setState(3);
                } else if (state == 3) {
                    behavior.setState(4);
                }
                break;
            }
            case 1: {
                ClearTextIconDelegate icon = (ClearTextIconDelegate) target;
                EditText editText = icon.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // refreshIcon runs after clearing, so the icon matches the now empty field.
                    // With no EditText attached, the click does nothing.
                    icon.refreshIcon();
                }
                break;
            }
            default: {
                Groups_List_Activity activity = (Groups_List_Activity) target;
                // Group creation needs both a signed-in account and accepted terms, and
                // needsRefresh is raised only on that path. The click sound plays after whichever
                // of the three outcomes runs.
                if (activity.signInAccount != null) {
                    if (activity.hasAcceptedTerms()) {
                        activity.needsRefresh = true;
                        activity.openCreateGroup();
                    } else {
                        activity.showProfileRequiredDialog();
                    }
                } else {
                    activity.showNoticeDialog();
                }
                activity.playClickSound();
                break;
            }
        }
    }
}
