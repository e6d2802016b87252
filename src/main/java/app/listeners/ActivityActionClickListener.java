/*
 * Routes one click to one of three activities, chosen by the kind fixed at construction. Kind 0
 * treats the host as a Main_Activity and sends a location request. Kind 1 treats it as a
 * Group_Comments_List_Activity and opens content. Any other value passes it to
 * IntegrationInspectorActivity.d. Each branch casts the host, so a host that does not match its
 * kind throws ClassCastException.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class ActivityActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public ActivityActionClickListener(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    int code = Main_Activity.defaultCode;
                    Main_Activity mainActivity = (Main_Activity) activity;
                    mainActivity.playClickSound();
                    mainActivity.autoFollow = false;
                    // Auto-follow is cleared both on the field and through updateFollowState
                    // before the request goes out.
                    mainActivity.updateFollowState(false, true);
                    // The current latitude and longitude are sent as strings through a fresh inner
                    // LocationRequest2 bound to this activity.
                    Main_Activity.LocationRequest2.send(mainActivity.new LocationRequest2(), String.valueOf(mainActivity.latitude), String.valueOf(mainActivity.longitude));
                    return;
                }
            case 1:
                {
                    Group_Comments_List_Activity groupCommentsListActivity = (Group_Comments_List_Activity) activity;
                    // Passes 2 as the second argument; MedalClickListener's other branch makes the
                    // same call with the same fields but 3.
                    groupCommentsListActivity.openOpenContent(groupCommentsListActivity.messageId, 2, groupCommentsListActivity.mediaCount, groupCommentsListActivity.imageIds, groupCommentsListActivity.mediaServer, groupCommentsListActivity.mediaLayoutMode);
                    return;
                }
            default:
                IntegrationInspectorActivity.d((IntegrationInspectorActivity) activity, view);
                return;
        }
    }
}
