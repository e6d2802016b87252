/*
 * Handles the result of an image-picking activity for the group-editing screen. On RESULT_OK it
 * resolves the returned content URI to a file path through the DATA column of the content resolver
 * and stores that path on the activity. A path whose extension is outside a fixed list gets a
 * format message. When the file exists, it marks an image as pending and has Picasso load a
 * thumbnail into the activity's image view. Any other result code leaves the activity untouched.
 */
package app.listeners3;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Change_Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.transform.ThumbnailTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class ChosenFileResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Group_Change_Activity activity;

    public ChosenFileResultCallback(Group_Change_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Group_Change_Activity activity = this.activity;

        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                // When the picker returned no intent, getData() is called on null and throws here;
                // the outer NullPointerException catch absorbs it.
                Uri selectedImage = result.getData().getData();
                String chosenImagePath = null;

                // An IllegalArgumentException from the query or the column lookup is swallowed,
                // and chosenImagePath stays null.
                try {
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = activity.getContentResolver().query(selectedImage, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        chosenImagePath = cursor.getString(columnIndex);
                        cursor.close();
                    }
                } catch (IllegalArgumentException e) {
                }

                // The path is stored before validation, so a rejected file or a null path still
                // replaces the previous imagePath.
                activity.imagePath = chosenImagePath;

                // Takes the text after the last dot: /sdcard/a.photo.jpg gives jpg. With no dot,
                // lastIndexOf returns -1 and the whole path is compared. A null path throws here
                // and is caught below.
                String extension = chosenImagePath.substring(chosenImagePath.lastIndexOf(".") + 1);
                // The comparison is case-sensitive, so jpg passes and JPG is rejected with the
                // wrong-format message.
                if (!extension.equals("img") && !extension.equals("jpg") && !extension.equals("jpeg") && !extension.equals("gif") && !extension.equals("png") && !extension.equals("bmp")) {

                    String message = activity.getResources().getString(R.string.wrong_format_message);
                    activity.showMessage(message);

                    return;
                }

                File file = new File(activity.imagePath);
                // If the file is missing, nothing happens beyond storing the path, and
                // hasPendingImage is left as it was.
                if (file.exists()) {
                    activity.hasPendingImage = true;
                    RequestCreator request = Picasso.get().load(file);
                    request.placeholder(R.drawable.ic_noimage_thumb);
                    request.transform(new ThumbnailTransformation());
                    // The callback gets the activity; its onSuccess attaches a non-zoomable
                    // PhotoViewAttacher to this same image view.
                    request.into(activity.imageView, new MapProjectionWrapper(activity));
                }
            } catch (NullPointerException e) {
                // no usable image path was returned
            }
        }
    }
}
