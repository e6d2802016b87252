/*
 * Runs one of three actions chosen by kind. Kind 0 hides a progress bar, kind 1 loads a
 * message-list activity's stored state, and any other kind passes the target to pe1.d.
 */
package app.listeners3;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.yandex.mobile.ads.impl.pe1;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class ProgressAndSetupRunnable implements Runnable {
    public final Object target;

    public final int kind;

    public ProgressAndSetupRunnable(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {

            case 0 : {
                ProgressBar progressBar = (ProgressBar) target;
                progressBar.setVisibility(View.INVISIBLE);
                break;
            }
            case 1 : {
                Group_Messages_List_Activity activity = (Group_Messages_List_Activity) target;
                // prefs is set from the private mysettings file before any of the four loaders
                // runs. They then run in a fixed order: blocked groups, blocked users, liked
                // messages, followed groups.
                activity.prefs = activity.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
                activity.loadBlockedGroups();
                activity.loadBlockedUsers();
                activity.loadLikedMessages();
                activity.loadFollowedGroups();
                break;
            }
            default : {
                pe1.d((pe1) target);
            }
        }
    }
}
