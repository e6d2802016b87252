/*
 * Click handler shared by three screens and picked by kind. Kind 0 zooms the Main_Activity map in,
 * and kind 1 opens the Group_Comments_List_Activity media viewer with a fixed second argument of
 * 2. Any other kind lets a Group_Messages_List_Activity user start a new message after account,
 * terms and follow checks. The host must be the activity that matches kind, because each branch
 * casts it.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

public final class CameraAndTermsClickListener implements View.OnClickListener {
    // selects which of the shared click actions onClick() performs
    public final int kind;
    public final FragmentActivity host;

    public CameraAndTermsClickListener(FragmentActivity hostActivity, int kind) {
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
                main_Activity.getClass();
                // A null map or camera position throws inside this block and is swallowed, so
                // onMapControlUsed still runs after a failed zoom.
                try {
                    main_Activity.playClickSound();
                    // Zoom-in happens only below level 20. At 19.5 one more step animates, but at
                    // 20.0 the click only plays the sound and calls onMapControlUsed.
                    if (main_Activity.map.getCameraPosition().zoom < 20.0f) {
                        CameraUpdate zoomInUpdate = CameraUpdateFactory.zoomIn();
                        main_Activity.zoomButtonUsed = true;
                        main_Activity.map.animateCamera(zoomInUpdate, main_Activity.cameraCallback);
                        main_Activity.followCamera = false;
                        main_Activity.cameraMovedByButton = true;
                    }
                } catch (NullPointerException unused) {
                }
                main_Activity.onMapControlUsed();
                return;
            case 1:
                Group_Comments_List_Activity group_Comments_List_Activity = (Group_Comments_List_Activity) hostActivity;
                group_Comments_List_Activity.openOpenContent(group_Comments_List_Activity.messageId, 2, group_Comments_List_Activity.mediaCount, group_Comments_List_Activity.imageIds, group_Comments_List_Activity.mediaServer, group_Comments_List_Activity.mediaLayoutMode);
                return;
            default:
                Group_Messages_List_Activity group_Messages_List_Activity = (Group_Messages_List_Activity) hostActivity;
                // The checks run in this order. With no account, an error dialog shows. With an
                // account but termsofuse not stored as 1, the terms dialog shows. With terms
                // accepted but the group not followed, an attention notice shows. Only a followed
                // group opens message creation.
                if (group_Messages_List_Activity.account != null) {
                    // A missing key is rejected by contains. A stored value other than 1, such as
                    // 0, is rejected by the getInt comparison.
                    if (group_Messages_List_Activity.prefs.contains("termsofuse") && group_Messages_List_Activity.prefs.getInt("termsofuse", 0) == 1) {
                        if (group_Messages_List_Activity.isFollowedGroup(group_Messages_List_Activity.groupId)) {
                            group_Messages_List_Activity.openCreateMessage();
                            return;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(group_Messages_List_Activity);
                        builder.setTitle(R.string.attention);
                        builder.setMessage(group_Messages_List_Activity.getResources().getString(R.string.group_send_message_request));
                        builder.setPositiveButton(R.string.confirm, new DialogCancelListener());
                        builder.create().show();
                        return;
                    }
                    group_Messages_List_Activity.showTermsDialog();
                    return;
                }
                group_Messages_List_Activity.showErrorDialog();
                return;
        }
    }
}
