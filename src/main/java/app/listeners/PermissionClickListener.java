/*
 * Dispatches three click actions by kind. Kind 0 selects the sixth item on a Main_Activity after
 * the click sound, and kind 1 forwards the click to an EndIconController. Any other kind lets a
 * Group_Create_Message_Activity pick media, first asking for media or storage permissions when
 * none of the checked ones is granted.
 */
package app.listeners;

import android.os.Build;
import android.view.View;

import app.ui.endicon.EndIconController;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Create_Message_Activity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PermissionClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                {
                    int code = Main_Activity.defaultCode;
                    Main_Activity main_Activity = (Main_Activity) obj;
                    main_Activity.playClickSound();
                    main_Activity.selectItem(main_Activity.itemView6, "6");
                    return;
                }
            case 1:
                ((EndIconController) obj).onEndIconClicked();
                return;
            default:
                {
                    int code = Group_Create_Message_Activity.DEFAULT_VALUE;
                    Group_Create_Message_Activity group_Create_Message_Activity = (Group_Create_Message_Activity) obj;
                    group_Create_Message_Activity.playSound();
                    // Picking is offered only while extraCounter is below 9. At 9 or more, for
                    // example, the click does nothing beyond playing the sound.
                    if (group_Create_Message_Activity.extraCounter < 9) {
                        // API level 33 and above check the READ_MEDIA_IMAGES and READ_MEDIA_VIDEO
                        // permissions. Lower levels check READ_EXTERNAL_STORAGE and
                        // WRITE_EXTERNAL_STORAGE.
                        if (Build.VERSION.SDK_INT >= 33) {
                            // Permissions are requested only when every checked one is denied. A
                            // single granted permission is enough to go straight to pickImage.
                            if (ContextCompat.checkSelfPermission(group_Create_Message_Activity, "android.permission.READ_MEDIA_IMAGES") != 0 && ContextCompat.checkSelfPermission(group_Create_Message_Activity, "android.permission.READ_MEDIA_VIDEO") != 0 && ContextCompat.checkSelfPermission(group_Create_Message_Activity, "android.permission.READ_MEDIA_IMAGES") != 0) {
                                // No request is made while the activity is finishing, so the click
                                // is then dropped.
                                if (!group_Create_Message_Activity.isFinishing()) {
                                    // Both API branches use the same request code, 808.
                                    ActivityCompat.requestPermissions(group_Create_Message_Activity, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE"}, 808);
                                }
                            } else {
                                group_Create_Message_Activity.pickImage();
                            }
                        } else if (ContextCompat.checkSelfPermission(group_Create_Message_Activity, "android.permission.READ_EXTERNAL_STORAGE") != 0 && ContextCompat.checkSelfPermission(group_Create_Message_Activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                            if (!group_Create_Message_Activity.isFinishing()) {
                                ActivityCompat.requestPermissions(group_Create_Message_Activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 808);
                            }
                        } else {
                            group_Create_Message_Activity.pickImage();
                        }
                    }
                    return;
                }
        }
    }
}
