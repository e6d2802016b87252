package V0;

import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import tat.example.ildar.seer.groups.Group_Create_Message_Activity;

/**
 * App callback that R8 moved into package V0 (not library code): the message composer's image
 * picker result. A picked JPG/PNG/GIF/BMP image takes the next of the nine media slots and its
 * upload starts.
 */
public final class ImageResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Group_Create_Message_Activity activity;

    public ImageResultCallback(Group_Create_Message_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Group_Create_Message_Activity activity = this.activity;
        // Only RESULT_OK (-1) with a picked item is handled; a cancelled pick changes nothing.
        if (result.getResultCode() != -1 || result.getData() == null) {
            return;
        }
        Uri uri = result.getData().getData();
        String path = null;
        // With a null cursor or no row, path stays null and the pick is dropped without a message.
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
            cursor.close();
        }
        if (path == null) {
            return;
        }
        // The extension check is case sensitive, like the other image pickers of the app.
        String extension = path.substring(path.lastIndexOf(".") + 1);
        if (!extension.equals("img") && !extension.equals("jpg") && !extension.equals("jpeg")
                && !extension.equals("gif") && !extension.equals("png") && !extension.equals("bmp")) {
            activity.showMessage(activity.getResources().getString(2131886341));
            return;
        }
        // The picker buttons stop at nine attachments; slots are numbered from 1.
        if (activity.extraCounter >= 9) {
            return;
        }
        // The counter rises only after the type check, so a refused file uses no slot.
        int num = activity.extraCounter + 1;
        activity.extraCounter = num;
        activity.mediaLayout.setVisibility(View.VISIBLE);
        activity.previewLayout.setVisibility(View.VISIBLE);
        activity.sendButton.setVisibility(View.VISIBLE);
        activity.uploadImage(num, path);
    }
}
