/*
 * Handles two click actions chosen by kind. Kind 0, on a Main_Activity, opens medals, possibly
 * showing an ad first. Any other kind, on a Group_Comments_List_Activity, opens content from that
 * activity's current message and media fields, with 3 as the second argument.
 */
package app.listeners;

import android.view.View;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import androidx.fragment.app.FragmentActivity;

public final class MedalClickListener implements View.OnClickListener {
    public final int kind;
    public final FragmentActivity target;

    public MedalClickListener(FragmentActivity host, int i) {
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
                    // Ads off and ads on with one already shown lead to the same result:
                    // medalsRequested and showMedals are both set. Only when ads are on and none
                    // has been shown yet does the click show an ad keyed "medal" and raise
                    // openMedalsAfterAd instead.
                    if (main_Activity.adsEnabled) {
                        if (!main_Activity.adShown) {
                            main_Activity.openMedalsAfterAd = true;
                            main_Activity.showAd("medal");
                            return;
                        } else {
                            main_Activity.medalsRequested = true;
                            main_Activity.showMedals = true;
                            return;
                        }
                    }
                    main_Activity.medalsRequested = true;
                    main_Activity.showMedals = true;
                    return;
                }
            default:
                {
                    Group_Comments_List_Activity group_Comments_List_Activity = (Group_Comments_List_Activity) host;
                    // This is the same call as ActivityActionClickListener kind 1, except that the
                    // second argument is 3 here and 2 there.
                    group_Comments_List_Activity.openOpenContent(group_Comments_List_Activity.messageId, 3, group_Comments_List_Activity.mediaCount, group_Comments_List_Activity.imageIds, group_Comments_List_Activity.mediaServer, group_Comments_List_Activity.mediaLayoutMode);
                    return;
                }
        }
    }
}
