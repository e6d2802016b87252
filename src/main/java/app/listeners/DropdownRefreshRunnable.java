/*
 * Performs one of two post-response UI updates chosen by mode. Mode 0 re-applies the main screen's
 * landscape layout. Every other mode treats target as a GroupHashTagLoadCallback, fills the
 * create-message screen's input dropdown with hashtags, and then reveals the post button.
 */
package app.listeners;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.GroupHashTagLoadCallback;
import tat.example.ildar.seer.groups.Group_Create_Message_Activity;

/** Универсальный «обнови dropdown / UI после ответа». */
public final class DropdownRefreshRunnable implements Runnable {

    public final int mode;
    public final Object target;

    public DropdownRefreshRunnable(int mode, Object target) {
        this.mode   = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                int static_brute_nums = Main_Activity.bruteNums;
                Main_Activity activity = (Main_Activity) target;
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. In portrait, or while the
                // activity is finishing, nothing changes.
                if (!activity.isFinishing() && activity.getResources().getConfiguration().orientation == 2) {
                    activity.applyLandscapeLayout();
                }
                break;
            }
            default: {
                Group_Create_Message_Activity.HashtagsLoader owner = ((GroupHashTagLoadCallback) target).owner;
                final AutoCompleteTextView tv = owner.outer.messageInput;
                final String[] hashtags = new String[owner.outer.stringGrid.length];
                // Column 1 of each stringGrid row becomes a dropdown entry, so every row needs at
                // least two entries. For rows {x, a} and {y, b}, the dropdown lists a, then b.
                for (int i = 0; i < owner.outer.stringGrid.length; i++)
                    hashtags[i] = owner.outer.stringGrid[i][1];
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(owner.outer, android.R.layout.simple_dropdown_item_1line, hashtags);
                tv.setAdapter(adapter);
                owner.outer.postButton.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
