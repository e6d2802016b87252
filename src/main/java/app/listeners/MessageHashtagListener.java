/*
 * Handles three click actions chosen by mode. Modes 0 and 1 play the click sound on Main_Activity
 * and open the help or news link. Any other mode appends "#" to a group message's input and, after
 * a 250 ms delay, runs ListActionRunnable action 1 on that activity.
 */
package app.listeners;

import android.view.View;

import app.listeners2.ListActionRunnable;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Create_Message_Activity;
import androidx.fragment.app.FragmentActivity;

public final class MessageHashtagListener implements View.OnClickListener {
    public final int mode;
    public final FragmentActivity host;

    public MessageHashtagListener(FragmentActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                Main_Activity act = (Main_Activity) host;
                act.playSound();
                act.openLink(act.helpLink);
                return;
            case 1:
                Main_Activity act2 = (Main_Activity) host;
                act2.playSound();
                act2.openLink(act2.newsLink);
                return;
            default:
                Group_Create_Message_Activity activity = (Group_Create_Message_Activity) host;
                if (activity.messageInput.getText().toString().length() == 0) {
                    activity.messageInput.setText("#");
                    // The 250 ms postDelayed runs on the input view's UI thread after this handler
                    // returns, so the runnable always sees the text that already ends in "#".
                    activity.messageInput.postDelayed(new ListActionRunnable(1, activity), 250);
                } else {
                    String tmp = activity.messageInput.getText().toString();
                    // Posting before setText is harmless, because the delayed runnable cannot run
                    // until this click handler has finished.
                    activity.messageInput.postDelayed(new ListActionRunnable(1, activity), 250);
                    tmp += "#";
                    activity.messageInput.setText(tmp);
                }
                // Moves the cursor past the new "#", for example to position 4 for "ab #", so
                // typing continues the hashtag.
                activity.messageInput.setSelection(activity.messageInput.getText().length());
        }
    }
}
