package S;

import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Create_Message_Activity;

/**
 * App callback that R8 moved into package S (not library code). Kind 1 is the message composer's
 * video picker result: the video takes the next of the nine media slots, the slot number is added
 * to the composer's video status, its first frame is uploaded as the slot's preview, and the video
 * is compressed (its percentage shown in the slot's caption) and then uploaded.
 */
public final class VideoResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Object target;

    public final int kind;

    public VideoResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Kinds other than 1 ignore the result.
        switch (kind) {
            case 1: {
                Group_Create_Message_Activity activity = (Group_Create_Message_Activity) target;
                // Only RESULT_OK (-1) with a picked item is handled; a cancelled pick changes nothing.
                if (result.getResultCode() != -1 || result.getData() == null) {
                    return;
                }
                Uri uri = result.getData().getData();
                String path = null;
                // The "_data" column gives a file path. With a null cursor or no row, path stays
                // null and the pick is dropped.
                Cursor cursor = activity.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    }
                    cursor.close();
                }
                // The picker buttons stop at nine attachments; slots are numbered from 1.
                if (path == null || activity.extraCounter >= 9) {
                    return;
                }
                // The counter rises before the dimension and thumbnail work, so if that work fails
                // the slot stays used.
                int num = activity.extraCounter + 1;
                activity.extraCounter = num;
                // Sent as video_status: the slot numbers that hold videos, e.g. "25".
                activity.emptyString = activity.emptyString + num;
                activity.mediaLayout.setVisibility(View.VISIBLE);
                activity.previewLayout.setVisibility(View.VISIBLE);
                activity.sendButton.setVisibility(View.VISIBLE);
                TextView[] captions = {activity.captionView1, activity.captionView2, activity.captionView3,
                        activity.captionView4, activity.captionView5, activity.captionView6,
                        activity.captionView7, activity.captionView8, activity.captionView9};
                // num is 1..9 here, so captions[num - 1] stays in bounds; for example, slot 3 uses
                // captionView3.
                TextView caption = captions[num - 1];
                caption.setVisibility(View.VISIBLE);
                File file = new File(path);
                int width;
                int height;
                try {
                    // Both dimensions are read before compression starts, because compressVideos
                    // needs them along with the slot number and caption.
                    width = Group_Create_Message_Activity.getMediaDimension(file, "width");
                    height = Group_Create_Message_Activity.getMediaDimension(file, "height");
                    activity.uploadVideoThumbnail(num, path);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // A single-item list: one pick compresses one video.
                ArrayList<Uri> uris = new ArrayList<>();
                uris.add(uri);
                activity.compressVideos(activity, activity, uris, width, height, num, caption);
                break;
            }
        }
    }
}
