/*
 * Click handler for four hosts picked by kind. Kind 0 opens the Main_Activity menu, possibly after
 * an interstitial ad, and kind 1 closes City_Create_Message_Activity. Kind 2 opens the
 * Group_Comments_List_Activity media viewer with 4, and any other kind opens a status edit dialog
 * on My_Profile_Activity. Each branch casts host, so the kind and host given to the constructor
 * must match.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.cities.City_Create_Message_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import app.listeners3.HashTagNameEditListener;
import profile.listeners.ProfileRetryCancelListener;

public final class ToolbarActionClickListener implements View.OnClickListener {
    // selects which of the shared click actions onClick() performs
    public final int kind;
    public final FragmentActivity host;

    public ToolbarActionClickListener(FragmentActivity hostActivity, int kind) {
        this.kind = kind;
        this.host = hostActivity;
    }

    @Override
    public final void onClick(View view) {
        int i;
        FragmentActivity hostActivity = this.host;
        switch (this.kind) {
            case 0:
                i = Main_Activity.defaultState;
                Main_Activity main_Activity = (Main_Activity) hostActivity;
                main_Activity.playClickSound();
                // With interstitials enabled and none shown yet, openMenuAfterAd is set before
                // showInterstitial so the pending menu request is recorded on the activity. In
                // every other case, the menu opens at once.
                if (main_Activity.interstitialEnabled) {
                    if (!main_Activity.interstitialShown) {
                        main_Activity.openMenuAfterAd = true;
                        main_Activity.showInterstitial("menu");
                        return;
                    } else {
                        main_Activity.openMenu();
                        return;
                    }
                } else {
                    main_Activity.openMenu();
                    return;
                }
            case 1:
                i = City_Create_Message_Activity.defaultFlags;
                ((City_Create_Message_Activity) hostActivity).finish();
                return;
            case 2:
                Group_Comments_List_Activity group_Comments_List_Activity = (Group_Comments_List_Activity) hostActivity;
                group_Comments_List_Activity.openOpenContent(group_Comments_List_Activity.messageId, 4, group_Comments_List_Activity.mediaCount, group_Comments_List_Activity.imageIds, group_Comments_List_Activity.mediaServer, group_Comments_List_Activity.mediaLayoutMode);
                return;
            default:
                My_Profile_Activity my_Profile_Activity = (My_Profile_Activity) hostActivity;
                // Users who are not signed in get only a toast, with no click sound.
                if (my_Profile_Activity.signedIn) {
                    my_Profile_Activity.playClickSound();
                    AlertDialog.Builder builder = new AlertDialog.Builder(my_Profile_Activity);
                    View inflate = View.inflate(my_Profile_Activity, R.layout.change_status_layout, null);
                    // The input field is stored on the activity rather than in this listener, and
                    // it is replaced each time the dialog is built.
                    my_Profile_Activity.nameInput = (EditText) inflate.findViewById(R.id.name_input);
                    builder.setView(inflate);
                    builder.setTitle(R.string.title_user_status);
                    // Confirm goes to HashTagNameEditListener kind 1, and cancel goes to
                    // ProfileRetryCancelListener, both with the profile activity.
                    builder.setPositiveButton(R.string.confirm, new HashTagNameEditListener(my_Profile_Activity, 1)).setNegativeButton(R.string.cancel, new ProfileRetryCancelListener(my_Profile_Activity));
                    builder.create().show();
                    return;
                } else {
                    my_Profile_Activity.showToast(my_Profile_Activity.getResources().getString(R.string.not_registered_message));
                    return;
                }
        }
    }
}
