/*
 * Records the position of the item chosen in an AdapterView into unusedCounter on the
 * message-creation activity; clearing the selection changes nothing.
 */
package app.listeners3;

import android.view.View;
import android.widget.AdapterView;

import tat.example.ildar.seer.groups.Group_Create_Message_Activity;

public final class GroupCreateItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final Group_Create_Message_Activity activity;

    public GroupCreateItemSelectedListener(Group_Create_Message_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        // pos is the zero-based adapter position, so choosing the first item stores 0.
        activity.unusedCounter = pos;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
