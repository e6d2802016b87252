/*
 * Handles three click actions chosen by mode. Mode 0 recentres the main map on the user, or asks
 * for a location first. Mode 1 closes the image viewer. Any other mode opens the image picker for
 * group creation, first asking for storage or media permission when it is missing. The permission
 * set depends on the Android version, and the picker opens on this click only when a matching
 * permission is already granted.
 */
package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.Open_Image_Activity;
import tat.example.ildar.seer.groups.Group_Create_Activity;
import androidx.fragment.app.FragmentActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class ModeClickListener2 implements View.OnClickListener {
    public final int mode;
    public final FragmentActivity host;

    public ModeClickListener2(FragmentActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                Main_Activity act = (Main_Activity) host;
                act.playSound();
                // With a known fix, the camera moves to the stored latitude and longitude using 40
                // and false as the move arguments. Without one, requestLocation starts the
                // location flow and nothing moves yet.
                if (act.hasLocation) {
                    act.moveCamera(act.latitude, act.longitude, 40, false);
                } else {
                    act.requestLocation();
                }
                // Runs on both branches, so the activity state is refreshed even when only a
                // location request was started.
                act.refreshState();
                return;
            case 1:
                Open_Image_Activity a = (Open_Image_Activity) host;
                a.playSound();
                // Plays the sound, then closes the viewer; finish returns to the previous screen.
                a.finish();
                return;
            default:
                Group_Create_Activity activity = (Group_Create_Activity) host;
                // A busy group screen ignores the click, so no permission prompt or picker can
                // open during its current operation.
                if (!activity.busy) {
                    // Android 13 and later use the media permissions
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // True only when neither media permission is granted. If either images or
                        // video is allowed, the picker opens directly.
                        if (
                                ContextCompat.checkSelfPermission(
                                        activity,
                                        Manifest.permission.READ_MEDIA_IMAGES
                                ) != PackageManager.PERMISSION_GRANTED &&
                                        ContextCompat.checkSelfPermission(
                                                activity,
                                                Manifest.permission.READ_MEDIA_VIDEO
                                        ) != PackageManager.PERMISSION_GRANTED &&
                                        ContextCompat.checkSelfPermission(
                                                activity,
                                                Manifest.permission.READ_MEDIA_IMAGES
                                        ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // Skips the prompt while the activity is finishing, since a permission
                            // dialog on a closing screen cannot deliver its result.
                            if (!activity.isFinishing()) {
                                // Request code 808 identifies this request when the permission
                                // result comes back to the activity; the picker is not opened from
                                // this click.
                                ActivityCompat.requestPermissions(
                                        activity,
                                        new String[]{
                                                Manifest.permission.READ_MEDIA_IMAGES,
                                                Manifest.permission.READ_MEDIA_VIDEO,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        },
                                        808
                                );
                            }
                        } else {
                            activity.openImagePicker();
                        }
                    } else {
                        // Before API 33 the legacy storage permissions apply. The prompt appears
                        // only when both read and write are denied, so either one being granted
                        // opens the picker.
                        if (ContextCompat.checkSelfPermission(
                                activity,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                activity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED) {
                            if (!activity.isFinishing()) {
                                ActivityCompat.requestPermissions(
                                        activity,
                                        new String[]{
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        }, 808
                                );
                            }
                        } else {
                            activity.openImagePicker();
                        }
                    }
                }
        }
    }
}
