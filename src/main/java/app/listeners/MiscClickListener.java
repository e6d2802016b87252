/*
 * Handles three click actions chosen by mode. Mode 0 opens the main activity's current item, mode
 * 1 opens its site link, and any other mode appends a fixed prefix plus the report text to a group
 * message. The message mode also selects spinner type 1, like MessageEmojiListener but with a
 * different prefix.
 */
package app.listeners;

import android.view.View;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Create_Message_Activity;
import androidx.fragment.app.FragmentActivity;

public final class MiscClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentActivity host;

    public MiscClickListener(FragmentActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                Main_Activity act = (Main_Activity) host;
                act.playSound();
                // The "1" argument is passed as a string, exactly as openItem expects it,
                // alongside whatever currentItem holds at click time.
                act.openItem(act.currentItem, "1");
                return;
            case 1:
                Main_Activity act2 = (Main_Activity) host;
                act2.playSound();
                act2.openLink(act2.siteLink);
                return;
            default:
                Group_Create_Message_Activity activity = (Group_Create_Message_Activity) host;
                // Empty input becomes prefix + report; otherwise that is appended, so "hi" becomes
                // "hi" + prefix + report. In both cases the cursor ends after the insert.
                if (activity.messageInput.getText().toString().length() == 0) {
                    String tmp = "\uD83D\uDC6E" + activity.getResources().getString(R.string.report);
                    activity.messageInput.setText(tmp);
                    activity.messageInput.setSelection(activity.messageInput.getText().length());
                } else {
                    String tmp = activity.messageInput.getText().toString();
                    tmp += "\uD83D\uDC6E" + activity.getResources().getString(R.string.report);
                    activity.messageInput.setText(tmp);
                    activity.messageInput.setSelection(activity.messageInput.getText().length());
                }
                // Selecting spinner index 1 sets the message type that goes with the inserted
                // report.
                activity.typeSpinner.setSelection(1);
        }
    }
}
