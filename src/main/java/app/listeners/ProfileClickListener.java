/*
 * Opens a profile screen on click. Kind 0, on a Main_Activity, starts My_Profile_Activity. If ads
 * are on and none has been shown yet, it instead raises openProfileAfterAd and shows an ad keyed
 * "profile". Any other kind, on a Group_Comments_List_Activity, opens the profile for that
 * activity's userId and userKind, the same call CommentsClickListener makes.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import androidx.fragment.app.FragmentActivity;

public final class ProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final FragmentActivity target;

    public ProfileClickListener(FragmentActivity host, int i) {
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
                    // Ads off and ads on with one already shown both end in the same startActivity
                    // call.
                    if (main_Activity.adsEnabled) {
                        if (!main_Activity.adShown) {
                            main_Activity.openProfileAfterAd = true;
                            main_Activity.showAd("profile");
                            return;
                        } else {
                            main_Activity.startActivity(new Intent(main_Activity, (Class<?>) My_Profile_Activity.class));
                            return;
                        }
                    }
                    main_Activity.startActivity(new Intent(main_Activity, (Class<?>) My_Profile_Activity.class));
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
