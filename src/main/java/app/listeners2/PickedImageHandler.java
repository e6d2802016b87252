/*
 * Serves two unrelated roles through one stored source object. As an activity-result callback it
 * treats source as the create-message screen and handles an image picked from the gallery. As a
 * tab input it treats source as a list and hands it to DivTabsAdapter to build the tabs. The
 * picked image's file path is looked up through the content resolver, stored on the activity, and
 * previewed only when its extension is a known image type.
 */
package app.listeners2;

import android.database.Cursor;
import android.net.Uri;

import com.yandex.div.core.view2.divs.tabs.DivTabsAdapter;
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi;

import java.util.ArrayList;
import java.util.List;

import tat.example.ildar.seer.cities.City_Create_Message_Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PickedImageHandler implements ActivityResultCallback<ActivityResult>, BaseDivTabbedCardUi.Input {

    public final Object source;

    public PickedImageHandler(Object source) {
        this.source = source;
    }

    @Override
    public void onActivityResult(ActivityResult data) {
        int i = City_Create_Message_Activity.defaultFlags;
        City_Create_Message_Activity activity = (City_Create_Message_Activity) source;
        // -1 is Activity.RESULT_OK; cancelled or failed picks are ignored.
        if (data.getResultCode() == -1) {
            try {
                Uri uri = data.getData().getData();
                String path = null;
                try {
                    // The _data column holds a file path for MediaStore rows; a provider without
                    // it makes getColumnIndexOrThrow throw IllegalArgumentException, which leaves
                    // path null.
                    String[] projection = {"_data"};
                    Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        cursor.close();
                    }
                } catch (IllegalArgumentException e) {
                }
                activity.imagePath = path;
                // A null path makes substring throw NullPointerException, which the outer catch
                // absorbs, so the pick ends without a preview or message; for "/sdcard/DCIM/a.jpg"
                // the extension is "jpg".
                String extension = path.substring(path.lastIndexOf(".") + 1);
                // Only img, jpg, jpeg, gif, png and bmp go on to the preview; any other extension
                // gets a message instead.
                if (!extension.equals("img") && !extension.equals("jpg") && !extension.equals("jpeg")
                        && !extension.equals("gif") && !extension.equals("png") && !extension.equals("bmp")) {
                    activity.showMessage(activity.getResources().getString(2131886341));
                } else {
                    activity.loadPreview(activity.imagePath);
                }
            } catch (NullPointerException e) {
            }
        }
    }

    @Override
    public List getTabs() {
        return DivTabsAdapter.c((ArrayList) source);
    }
}
