/*
 * Serves two buttons on the main activity: mode 0 posts a MainActivityTask with 0 to the UI
 * thread, and any other mode hides the overlay and opens the settings menu.
 */
package app.listeners;

import android.view.View;

import tat.example.ildar.seer.Main_Activity;

public final class MainActivityToggleClickListener implements View.OnClickListener {

    public final Main_Activity activity;
    public final int mode;
    public MainActivityToggleClickListener(Main_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;

    }
    @Override
    public final void onClick(View view)
    {
        Main_Activity activity = this.activity;
        switch (mode) {
            case    0:
                int requestCode = Main_Activity.REQUEST_CODE;
                // runOnUiThread runs the task at once when called on the UI thread, as click
                // handlers are, and otherwise queues it.
                activity.runOnUiThread(new MainActivityTask(activity, 0));
                break;
            default:
                requestCode = Main_Activity.REQUEST_CODE;
                activity.hideOverlay();
                activity.openMenu(activity.settingsMenu);
        };
    }
}
