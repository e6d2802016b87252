/*
 * Handles three clicks by kind. Kind 0 selects the third item on a Main_Activity and kind 1 shows
 * its preview, each after the click sound. Any other kind adds a video-camera emoji and a
 * recommendation string to a Group_Create_Message_Activity's message text and sets its type
 * spinner, mirroring PhotoEmojiClickListener.
 */
package app.listeners;

import android.view.View;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Create_Message_Activity;
import androidx.fragment.app.FragmentActivity;

public final class VideoEmojiClickListener implements View.OnClickListener {
    public final int kind;
    public final FragmentActivity target;

    public VideoEmojiClickListener(FragmentActivity host, int i) {
        this.kind = i;
        this.target = host;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity host = this.target;
        switch (this.kind) {
            case 0:
                {
                    int code = Main_Activity.defaultCode;
                    Main_Activity main_Activity = (Main_Activity) host;
                    main_Activity.playClickSound();
                    main_Activity.selectItem(main_Activity.itemView3, "3");
                    return;
                }
            case 1:
                {
                    int code = Main_Activity.defaultCode;
                    Main_Activity main_Activity2 = (Main_Activity) host;
                    main_Activity2.playClickSound();
                    main_Activity2.showItem(main_Activity2.itemPreview3);
                    return;
                }
            default:
                Group_Create_Message_Activity group_Create_Message_Activity = (Group_Create_Message_Activity) host;
                // An empty field gets only the emoji and the string. Otherwise both are appended,
                // so "Hi" becomes "Hi🎥" followed by the string.
                if (group_Create_Message_Activity.messageInput.getText().toString().length() == 0) {
                    group_Create_Message_Activity.messageInput.setText("🎥" + group_Create_Message_Activity.getResources().getString(R.string.we_recommend_upload_picture));
                    group_Create_Message_Activity.messageInput.setSelection(group_Create_Message_Activity.messageInput.getText().length());
                } else {
                    group_Create_Message_Activity.messageInput.setText(group_Create_Message_Activity.messageInput.getText().toString() + "🎥" + group_Create_Message_Activity.getResources().getString(R.string.we_recommend_upload_picture));
                    // The cursor moves to the end of the new text, so typing continues after the
                    // inserted hint.
                    group_Create_Message_Activity.messageInput.setSelection(group_Create_Message_Activity.messageInput.getText().length());
                }
                // Position 2 is selected after either branch, the same position the photo variant
                // selects.
                group_Create_Message_Activity.typeSpinner.setSelection(2);
                return;
        }
    }
}
