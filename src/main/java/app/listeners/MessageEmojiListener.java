/*
 * Handles three click actions selected by mode, each tied to a host type. Mode 0 starts saving the
 * point selected on the map, mode 1 opens the chat link, and any other mode appends a fixed prefix
 * plus the report text to a group message. Modes 0 and 1 play the click sound first; the message
 * mode does not.
 */
package app.listeners;

import android.view.View;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Create_Message_Activity;
import androidx.fragment.app.FragmentActivity;

public final class MessageEmojiListener implements View.OnClickListener {
    public final int mode;
    public final FragmentActivity host;

    public MessageEmojiListener(FragmentActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                Main_Activity act = (Main_Activity) host;
                act.playSound();
                // Two guards, checked in order: a native place cannot be saved, and saving can be
                // blocked. Each shows its own message and stops there.
                if (!act.nativePlaceMode) {
                    if (!act.savingBlocked) {
                        // With no point selected, the click only plays the sound and nothing else
                        // happens.
                        if (act.selectedPoint != null) {
                            // Coordinates are passed as decimal strings built with String.valueOf,
                            // for example 55.75 becomes "55.75".
                            Main_Activity.SetupRequest.launch(act.new SetupRequest(),
                                    String.valueOf(act.selectedPoint.latitude), String.valueOf(act.selectedPoint.longitude));
                            // The bottom sheet is set to state 5 only once the save request has
                            // been launched.
                            act.bottomSheet.setState(5);
                        }
                    } else {
                        act.showMessage(act.getResources().getString(R.string.cannot_save_place));
                    }
                } else {
                    act.showMessage(act.getResources().getString(R.string.cannot_save_native_place));
                }
                return;
            case 1:
                Main_Activity act2 = (Main_Activity) host;
                act2.playSound();
                act2.openLink(act2.chatLink);
                return;
            default:
                Group_Create_Message_Activity activity = (Group_Create_Message_Activity) host;
                // Either branch ends with the same text. Empty input becomes prefix + report;
                // "abc" becomes "abc" + prefix + report. The cursor is then moved to the end so
                // typing continues after the insert.
                if (activity.messageInput.getText().toString().length() == 0) {
                    String tmp = "\uD83D\uDE94" + activity.getResources().getString(R.string.report);
                    activity.messageInput.setText(tmp);
                    activity.messageInput.setSelection(activity.messageInput.getText().length());
                } else {
                    String tmp = activity.messageInput.getText().toString();
                    tmp += "\uD83D\uDE94" + activity.getResources().getString(R.string.report);
                    activity.messageInput.setText(tmp);
                    activity.messageInput.setSelection(activity.messageInput.getText().length());
                }
                // Selecting index 1 of the type spinner ties the inserted report text to that
                // message type.
                activity.typeSpinner.setSelection(1);
        }
    }
}
