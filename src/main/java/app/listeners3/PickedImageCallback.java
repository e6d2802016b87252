/*
 * Handles the image picker result for the group-creation screen. It resolves the returned URI to a
 * file path through the content resolver, checks the extension against a list of image types, and,
 * if the file exists, loads it into the preview with Picasso. A missing data intent or a path that
 * cannot be resolved surfaces as a NullPointerException and shows the same error message as a
 * rejected extension. When the load succeeds, ProgressSwitchListener swaps the screen's buttons.
 */
package app.listeners3;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

import tat.example.ildar.seer.groups.Group_Create_Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.transform.ThumbnailTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class PickedImageCallback implements ActivityResultCallback<ActivityResult> {
    public final Group_Create_Activity createActivity;

    public PickedImageCallback(Group_Create_Activity createActivity) {
        this.createActivity = createActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {

        int DEFAULT_FLAG = Group_Create_Activity.DEFAULT_FLAG;
        Group_Create_Activity activity = this.createActivity;

        activity.getClass();

        // -1 is Activity.RESULT_OK; any other result, such as a cancelled pick, does nothing.
        if (result.getResultCode() == -1) {
            try {
                Intent data = result.getData();
                Uri uri = data.getData();
                String path = null;
                try {
                    // The _data column holds a file-system path; if the provider lacks it,
                    // getColumnIndexOrThrow throws IllegalArgumentException, which is caught below
                    // and leaves path null.
                    String[] filePathColumn = new String[]{"_data"};

                    ContentResolver resolver = activity.getContentResolver();
                    String column = filePathColumn[0];
                    String[] projection = new String[]{column};
                    Cursor cursor = resolver.query(uri, projection, null, null, null);
                    // A null cursor or an empty result also leaves path null.
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow("_data");
                        path = cursor.getString(columnIndex);
                        cursor.close();
                    }
                } catch (IllegalArgumentException e) {
                }

                // The path is saved on the activity before validation, so it stays set even when
                // the extension is rejected.
                activity.imagePath = path;
                String extension = activity.imagePath;

                // A missing path ends in the NullPointerException caught below
                extension = extension.substring(extension.lastIndexOf(".") + 1);

                // The comparison is case-sensitive: photo.jpg passes but photo.JPG does not, and a
                // name with no dot gives lastIndexOf -1, so the whole name is compared.
                if (!extension.equals("img") && !extension.equals("jpg") && !extension.equals("jpeg") && !extension.equals("gif") && !extension.equals("png") && !extension.equals("bmp")) {
                    String errorMsg = activity.getResources().getString(2131886341);
                        activity.showMessage(errorMsg);
                } else {
                    String imagePath = activity.imagePath;
                    File imageFile = new File(imagePath);
                    // If the file does not exist, nothing is loaded and no message is shown.
                    if (imageFile.exists()) {
                        // uploadInProgress is raised before the asynchronous load starts.
                        activity.uploadInProgress = true;
                        RequestCreator request = Picasso.get().load(imageFile);
                        request.placeholder(2131230909);
                        request.transform(new ThumbnailTransformation());
                        // Once the thumbnail is shown, ProgressSwitchListener hides the submit
                        // button and shows the cancel button.
                        request.into(activity.imagePreview, new ProgressSwitchListener(activity));
                    }
                }
            } catch (NullPointerException e) {
                activity.showMessage(activity.getResources().getString(2131886341));
            }
        }

    }
}
