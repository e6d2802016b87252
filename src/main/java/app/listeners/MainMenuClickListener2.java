/*
 * Three-way click handler: mode 0 posts a MainActivityUiTask to the main activity's UI thread,
 * mode 1 hides the overlay and opens the main menu, and any other mode opens a comment's content
 * viewer with a second argument derived from the media count. The host is cast to whichever
 * activity the branch expects, so a mismatch throws ClassCastException.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class MainMenuClickListener2 implements View.OnClickListener {
    public final int mode;
    public final FragmentActivity host;
    public MainMenuClickListener2(FragmentActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Main_Activity activity = (Main_Activity) host;
                int requestCode = Main_Activity.REQUEST_CODE;
                activity.runOnUiThread(new MainActivityUiTask(0, activity));
                break;
            case 1:
                Main_Activity mainActivity = (Main_Activity) host;
                requestCode = Main_Activity.REQUEST_CODE;
                // The overlay is hidden before the menu opens, the same order used for the
                // secondary and settings menus in the other listeners.
                mainActivity.hideOverlay();
                mainActivity.openMenu(mainActivity.mainMenu);
                break;
            default:
                Group_Comments_List_Activity commentsActivity = (Group_Comments_List_Activity) host;
                // 7 media passes 5, 8 passes 6, any other count passes 7; the remaining arguments
                // come unchanged from the activity's current fields.
                if (commentsActivity.mediaCount == 7) {
                    commentsActivity.openOpenContent(commentsActivity.messageId, 5, commentsActivity.mediaCount, commentsActivity.imageIds, commentsActivity.mediaServer, commentsActivity.mediaLayoutMode);
                } else if (commentsActivity.mediaCount == 8) {
                    commentsActivity.openOpenContent(commentsActivity.messageId, 6, commentsActivity.mediaCount, commentsActivity.imageIds, commentsActivity.mediaServer, commentsActivity.mediaLayoutMode);
                } else {
                    commentsActivity.openOpenContent(commentsActivity.messageId, 7, commentsActivity.mediaCount, commentsActivity.imageIds, commentsActivity.mediaServer, commentsActivity.mediaLayoutMode);
                }
        }
    }
}
