/*
 * Click handler for three hosts chosen by kind. Kind 0 steps the Main_Activity location button
 * through its modes. Kind 1 opens an image picker on City_Create_Message_Activity once a storage
 * permission is held, and requests the permissions otherwise. Any other kind opens the
 * Group_Comments_List_Activity media viewer. Each branch casts host to its own activity type, so
 * kind and host must match.
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import androidx.fragment.app.FragmentActivity;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.cities.City_Create_Message_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class MapAndMediaClickListener implements View.OnClickListener {
    // selects which of the shared click actions onClick() performs
    public final int kind;
    public final FragmentActivity host;

    public MapAndMediaClickListener(FragmentActivity hostActivity, int kind) {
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
                // With location off, the click only calls enableLocation. With location on, mode 3
                // goes to 1, mode 1 goes to 2, and mode 2 is handed to stopLocationMode. Any other
                // mode value changes nothing except the onMapControlUsed call.
                if (main_Activity.locationEnabled) {
                    int i2 = main_Activity.locationMode;
                    if (i2 == 3) {
                        main_Activity.locationMode = 1;
                        main_Activity.locationButton.setBackgroundResource(R.drawable.btn_main_send_message_background);
                        main_Activity.followLocation = false;
                    } else if (i2 == 1) {
                        // Entering mode 2 switches the button background, turns following on, and
                        // moves the camera to the last known position with the stored zoom and
                        // tilt.
                        main_Activity.locationMode = 2;
                        main_Activity.locationButton.setBackgroundResource(R.drawable.btn_main_message_background);
                        main_Activity.followLocation = true;
                        if (main_Activity.locationEnabled) {
                            main_Activity.moveToLocation(new LatLng(main_Activity.lastLatitude, main_Activity.lastLongitude), 0.0f, main_Activity.locationZoom, main_Activity.locationTilt);
                        }
                    } else if (i2 == 2) {
                        // The mode that follows 2 is set by stopLocationMode, not here.
                        main_Activity.stopLocationMode();
                    }
                } else {
                    main_Activity.enableLocation();
                }
                main_Activity.onMapControlUsed();
                return;
            case 1:
                i = City_Create_Message_Activity.defaultFlags;
                City_Create_Message_Activity city_Create_Message_Activity = (City_Create_Message_Activity) hostActivity;
                city_Create_Message_Activity.getClass();
                // Either storage permission being granted is enough to open the image picker.
                // From Android 13 the read permission is READ_MEDIA_IMAGES.
                String readPermission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
                // A return value of 0 is PackageManager.PERMISSION_GRANTED.
                if (ContextCompat.checkSelfPermission(city_Create_Message_Activity, readPermission) == 0 || ContextCompat.checkSelfPermission(city_Create_Message_Activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setType("image/*");
                    // The picked image comes back through pickImageLauncher's result handling, not
                    // through this listener.
                    city_Create_Message_Activity.pickImageLauncher.launch(intent);
                    return;
                }
                // No request is made while the activity is finishing. The result of the request
                // arrives at the activity under request code 808, so this click does not open the
                // picker after a grant.
                if (!city_Create_Message_Activity.isFinishing()) {
                    ActivityCompat.requestPermissions(city_Create_Message_Activity, new String[]{readPermission, "android.permission.WRITE_EXTERNAL_STORAGE"}, 808);
                }
                return;
            default:
                Group_Comments_List_Activity group_Comments_List_Activity = (Group_Comments_List_Activity) hostActivity;
                int i3 = group_Comments_List_Activity.mediaCount;
                // Uses the same mediaCount split as CameraAndProfileClickListener kind 1, but each
                // value is one lower. A count of 4 gives 3, counts of 5, 6, 8 or 9 give 4, and
                // anything else gives 5.
                if (i3 == 4) {
                    group_Comments_List_Activity.openOpenContent(group_Comments_List_Activity.messageId, 3, group_Comments_List_Activity.mediaCount, group_Comments_List_Activity.imageIds, group_Comments_List_Activity.mediaServer, group_Comments_List_Activity.mediaLayoutMode);
                    return;
                }
                if (i3 == 5 || i3 == 6 || i3 == 8 || i3 == 9) {
                    group_Comments_List_Activity.openOpenContent(group_Comments_List_Activity.messageId, 4, group_Comments_List_Activity.mediaCount, group_Comments_List_Activity.imageIds, group_Comments_List_Activity.mediaServer, group_Comments_List_Activity.mediaLayoutMode);
                    return;
                } else {
                    group_Comments_List_Activity.openOpenContent(group_Comments_List_Activity.messageId, 5, group_Comments_List_Activity.mediaCount, group_Comments_List_Activity.imageIds, group_Comments_List_Activity.mediaServer, group_Comments_List_Activity.mediaLayoutMode);
                    return;
                }
        }
    }
}
