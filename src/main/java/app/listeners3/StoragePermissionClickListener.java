/*
 * On click, either opens the group-editing screen's image picker or first asks for media
 * permissions, and does nothing while an upload is in progress. Below API 33 it checks the
 * external-storage read and write permissions; from API 33 on it checks the media image and video
 * permissions. Requests use code 808 and are skipped when the activity is finishing.
 */
package app.listeners3;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import tat.example.ildar.seer.groups.Group_Change_Activity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final Group_Change_Activity activity;

    public StoragePermissionClickListener(Group_Change_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Group_Change_Activity activity = this.activity;

        if (!activity.isUploading) {
            if (Build.VERSION.SDK_INT < 33) {
                // 0 equals PackageManager.PERMISSION_GRANTED. The request is made only when both
                // permissions are missing, so if either one is granted the picker opens directly.
                if ((ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != 0) && (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0)) {
                    if (!activity.isFinishing()) {
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 808);
                    }
                } else {
                    activity.openImagePicker();
                }
            } else if ((ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_VIDEO") != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED)) {
                if (!activity.isFinishing()) {
                    // The result goes to the activity's permission callback under request code
                    // 808, and this listener does not open the picker after the request.
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE"}, 808);
                }
            } else {
                activity.openImagePicker();
            }
        }
    }
}
