/*
 * One click handler shared by three screens, chosen by kind. Kind 0 zooms the Main_Activity map
 * out, and kind 1 opens the Group_Comments_List_Activity media viewer with a second argument that
 * depends on mediaCount. Any other kind starts the avatar flow on My_Profile_Activity. Each branch
 * casts host to the activity it expects, so a listener built with a kind and host that don't match
 * throws ClassCastException on click. All state read or written lives on that activity, not in the
 * listener.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import app.listeners3.HashTagEditOrAvatarListener;

public final class CameraAndProfileClickListener implements View.OnClickListener {
    // selects which of the shared click actions onClick() performs
    public final int kind;
    /**
     * Held as FragmentActivity and cast inside each branch, so it must be the concrete activity
     * that matches kind.
     */
    public final FragmentActivity host;

    public CameraAndProfileClickListener(FragmentActivity hostActivity, int kind) {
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
                // A NullPointerException in this block, for example from a map that is not yet
                // assigned, is swallowed so that onMapControlUsed below still runs.
                try {
                    main_Activity.playClickSound();
                    CameraUpdate zoomOutUpdate = CameraUpdateFactory.zoomOut();
                    // The button-driven move is recorded on the activity next to the animation:
                    // zoomButtonUsed and cameraMovedByButton are set and followCamera is cleared.
                    main_Activity.zoomButtonUsed = true;
                    main_Activity.map.animateCamera(zoomOutUpdate, main_Activity.cameraCallback);
                    main_Activity.followCamera = false;
                    main_Activity.cameraMovedByButton = true;
                } catch (NullPointerException unused) {
                }
                main_Activity.onMapControlUsed();
                return;
            case 1:
                Group_Comments_List_Activity group_Comments_List_Activity = (Group_Comments_List_Activity) hostActivity;
                int i2 = group_Comments_List_Activity.mediaCount;
                // The second argument to openOpenContent comes from mediaCount. A count of 4 gives
                // 4, and 5, 6, 8 or 9 give 5. Any other count, such as 3 or 7, gives 6.
                // MapAndMediaClickListener maps the same counts to 3, 4 and 5.
                if (i2 == 4) {
                    group_Comments_List_Activity.openOpenContent(group_Comments_List_Activity.messageId, 4, group_Comments_List_Activity.mediaCount, group_Comments_List_Activity.imageIds, group_Comments_List_Activity.mediaServer, group_Comments_List_Activity.mediaLayoutMode);
                    return;
                }
                if (i2 == 5 || i2 == 6 || i2 == 8 || i2 == 9) {
                    group_Comments_List_Activity.openOpenContent(group_Comments_List_Activity.messageId, 5, group_Comments_List_Activity.mediaCount, group_Comments_List_Activity.imageIds, group_Comments_List_Activity.mediaServer, group_Comments_List_Activity.mediaLayoutMode);
                    return;
                } else {
                    group_Comments_List_Activity.openOpenContent(group_Comments_List_Activity.messageId, 6, group_Comments_List_Activity.mediaCount, group_Comments_List_Activity.imageIds, group_Comments_List_Activity.mediaServer, group_Comments_List_Activity.mediaLayoutMode);
                    return;
                }
            default:
                i = My_Profile_Activity.defaultCode;
                My_Profile_Activity my_Profile_Activity = (My_Profile_Activity) hostActivity;
                my_Profile_Activity.playClickSound();
                // Users who are not signed in only get a toast. Signed-in users with counter 0 go
                // to the media permission check, and anyone else gets a chooser with camera,
                // gallery and remove-avatar items.
                if (my_Profile_Activity.signedIn) {
                    if (my_Profile_Activity.counter == 0) {
                        my_Profile_Activity.checkMediaPermissions();
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(my_Profile_Activity);
                    // HashTagEditOrAvatarListener kind 1 receives the picked item, so the order of
                    // this array decides which index each choice arrives as.
                    builder.setItems(new String[]{my_Profile_Activity.getResources().getString(R.string.item_camera), my_Profile_Activity.getResources().getString(R.string.item_gallery), my_Profile_Activity.getResources().getString(R.string.item_avatar_remove)}, new HashTagEditOrAvatarListener(my_Profile_Activity, 1));
                    builder.setCancelable(true);
                    builder.create().show();
                    return;
                }
                my_Profile_Activity.showToast(my_Profile_Activity.getResources().getString(R.string.not_registered_message));
                return;
        }
    }
}
