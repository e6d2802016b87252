package pickers;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.profile.My_Profile_Activity;

/**
 * Result of the profile image picker: resolves the picked file's path through the "_data" column,
 * checks its extension and shows the picture in the confirm dialog before it is uploaded.
 */
public final class PickerResultCallback implements ActivityResultCallback<ActivityResult> {
    public final My_Profile_Activity activity;

    public PickerResultCallback(My_Profile_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                // A null Intent or Uri throws NullPointerException; it is caught below and the
                // pick is dropped.
                Uri uri = result.getData().getData();
                String path = null;
                try {
                    // A provider without the "_data" column makes getColumnIndexOrThrow throw
                    // IllegalArgumentException, which leaves path null.
                    Cursor cursor = activity.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        cursor.close();
                    }
                } catch (IllegalArgumentException e) {
                }
                // Stored before the extension check, so imagePath is set even when the format is
                // rejected.
                activity.imagePath = path;
                // A null path throws here and the pick is dropped; the check is case sensitive.
                String extension = path.substring(path.lastIndexOf(".") + 1);
                // Only the text after the last dot counts, e.g. "pic.old.png" gives "png". A path
                // without a dot is compared whole.
                if (!extension.equals("img") && !extension.equals("jpg") && !extension.equals("jpeg")
                        && !extension.equals("gif") && !extension.equals("png") && !extension.equals("bmp")) {
                    activity.showToast(activity.getResources().getString(R.string.wrong_format_message));
                } else {
                    activity.showPhotoDialog();
                }
            } catch (NullPointerException e) {
            }
        }
    }
}
