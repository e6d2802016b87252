/*
 * Handles two click actions. Kind 0, on a Main_Activity, stops auto-follow, marks a setup as
 * requested and sends a SetupRequest with the current coordinates. Any other kind, on a
 * Group_Comments_List_Activity, opens the profile given by that activity's userId and userKind.
 * The host is cast according to kind, so a mismatched pair throws ClassCastException.
 */
package app.listeners;

import android.view.View;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import androidx.fragment.app.FragmentActivity;

public final class CommentsClickListener implements View.OnClickListener {
    public final int kind;
    public final FragmentActivity target;

    public CommentsClickListener(FragmentActivity host, int i) {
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
                    main_Activity.autoFollow = false;
                    // setupRequested is raised before the request is sent.
                    // ActivityActionClickListener's kind 0 follows the same steps without this
                    // flag and sends a LocationRequest2 instead.
                    main_Activity.setupRequested = true;
                    main_Activity.updateFollowState(false, true);
                    Main_Activity.SetupRequest.send(main_Activity.new SetupRequest(), String.valueOf(main_Activity.latitude), String.valueOf(main_Activity.longitude));
                    return;
                }
            default:
                {
                    Group_Comments_List_Activity group_Comments_List_Activity = (Group_Comments_List_Activity) host;
                    group_Comments_List_Activity.openProfile(group_Comments_List_Activity.userId, group_Comments_List_Activity.userKind);
                    return;
                }
        }
    }
}
