/*
 * Two buttons on Main_Activity share this listener, and each calls prepareClick first. Mode 0
 * shows the category-8 post list, and any other mode reopens the current section.
 */
package app.listeners;

import android.view.View;

import tat.example.ildar.seer.Main_Activity;

public final class MainButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final Main_Activity activity;

    public MainButtonClickListener(Main_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Main_Activity activity = this.activity;
        switch (mode) {
            case 0:
                int i = Main_Activity.sharedState;
                activity.prepareClick();
                // The label "8" travels with the list, matching the category7Posts and "7" pairing
                // in ActionClickListener2.
                activity.showPostList(activity.category8Posts, "8");
                break;
            default:
                int i2 = Main_Activity.sharedState;
                activity.prepareClick();
                activity.openSection(activity.currentSection);
        }
    }
}
