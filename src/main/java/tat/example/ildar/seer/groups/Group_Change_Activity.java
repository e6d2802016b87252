/*
 * Screen for changing a group's image. onCreate takes the server choice and group id from the
 * launching intent, wires the buttons, registers the image-picker result handler and posts a
 * group-info request. createResizedImageFile shrinks the chosen image into one cache file. Two
 * nested tasks send that file as a multipart POST to the small-image and large-image endpoints.
 * Each nested holder pairs this activity with its own OkHttpClient and is passed to a response
 * callback, so the callbacks can reach the activity's fields. Both uploads read imagePath and
 * groupId, so those must be set before either upload runs.
 */
package tat.example.ildar.seer.groups;

import app.listeners3.ChosenFileResultCallback;
import app.listeners3.DialogOrCommentClickListener;
import app.listeners3.StoragePermissionClickListener;
import app.listeners3.ToastOrThreadPolicyRunnable;
import app.listeners.FinishClickListener;
import app.listeners.GroupChangeClickListener;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import app.share.ShareUtils;
import app.component.ServerRequest;
import tat.example.ildar.seer.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class Group_Change_Activity extends AppCompatActivity {
    public static final int REQUEST_NONE = 0;
    public EditText nameInput;
    public EditText descriptionInput;
    /**
     * Source image path read by both uploads. They call lastIndexOf and substring on it, so it
     * must be non-null by then.
     */
    public String imagePath;
    /**
     * Used to name the uploaded file. groupIdCopy holds the same intent extra and goes into the
     * group-info request.
     */
    public String groupId;
    public Button pickImageButton;
    public Button uploadButton;
    public Button saveButton;
    public Button deleteButton;
    public ProgressBar progressBar;
    public String draftName;
    public String draftDescription;
    public String draftLink;
    public boolean isUploading;
    public boolean deleting;
    public boolean hasPendingImage;
    public String draftTitle;
    public String draftCaption;
    public Toast toast;
    public String groupIdCopy;
    public ActivityResultLauncher<Intent> imagePicker;
    public ImageView imageView;
    /**
     * Base URL picked in onCreate from the "server" extra. It stays null when that extra is
     * neither 1 nor 2.
     */
    public String serverUrl;

    public Group_Change_Activity() {
        new Bundle();
    }

    /**
     * Starts a pick for any image type through the launcher registered in onCreate, so the
     * launcher must be registered before this is called. The chosen result goes to
     * ChosenFileResultCallback.
     */
    public final void openImagePicker() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        imagePicker.launch(intent);
    }

    /**
     * Posts the toast work to the UI thread, so OkHttp background callbacks may call this.
     */
    public final void showMessage(String message) {
        runOnUiThread(new ToastOrThreadPolicyRunnable(this, 0, message));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_new_group_image);
        getWindow().addFlags(128);
        getWindow().setSoftInputMode(20);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The bar is shown as soon as the screen is built, before the group-info reply arrives.
        progressBar.setVisibility(View.VISIBLE);

        nameInput = (EditText) findViewById(R.id.name_input);
        descriptionInput = (EditText) findViewById(R.id.description_input);
        saveButton = (Button) findViewById(R.id.save_button);
        pickImageButton = (Button) findViewById(R.id.pick_image_button);
        TextView chooseInfoText = (TextView) findViewById(R.id.choose_info_text);
        uploadButton = (Button) findViewById(R.id.upload_button);
        deleteButton = (Button) findViewById(R.id.delete_button);

        imageView = (ImageView) findViewById(R.id.donateimage);
        imageView.setImageResource(R.drawable.default_group_avatar);

        Intent intent = getIntent();
        // A missing "server" extra defaults to 1, which selects the first URL.
        int server = intent.getIntExtra("server", 1);
        groupId = intent.getStringExtra("groupid");
        groupIdCopy = groupId;
        String urlFirst = getResources().getString(R.string.app_server_url_second_1);
        String urlSecond = getResources().getString(R.string.app_server_url_second_2);
        if (server == 1) {
            serverUrl = urlFirst;
        } else if (server == 2) {
            serverUrl = urlSecond;
        }

        pickImageButton.setOnClickListener(new DialogOrCommentClickListener(0, this));

        uploadButton.setOnClickListener(new GroupChangeClickListener(this, 1));

        deleteButton.setOnClickListener(new FinishClickListener(this, 1));

        saveButton.setOnClickListener(new StoragePermissionClickListener(this));

        // The activity-result API needs registration before the activity starts, which is why this
        // happens in onCreate and not when the button is pressed.
        imagePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ChosenFileResultCallback(this));

        GroupInfoHandler handler = new GroupInfoHandler();
        // The form carries a user token built from the content resolver and the group id. The
        // reply goes to GroupInfoCallback2, which reaches the activity through the handler.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", ShareUtils.buildTokenAlt(getContentResolver()))
                .addFormDataPart("group_id", groupIdCopy)
                .build();
        Request.Builder requestBuilder = new Request.Builder();
        ServerRequest.setUrl(new StringBuilder(), serverUrl, "groups/load_group_info.php", requestBuilder);
        requestBuilder.method("POST", body);
        Request request = requestBuilder.build();
        handler.client.newCall(request).enqueue(new GroupInfoCallback2(handler));
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Open the picker once the requested permission has been granted.
        if (requestCode == 808 && grantResults.length > 0 && grantResults[0] == 0) {
            openImagePicker();
        }
    }

    /**
     * Writes a resized JPEG to a fixed cache file, so each call overwrites the previous result.
     * Any failure is logged and the file deleted, so the upload of the returned File fails.
     */
    public final File createResizedImageFile(String imagePath, boolean isThumbnail) {
        Bitmap bitmap;
        File file = null;
        try {
            // Both upload tasks write to this one path.
            file = new File(getCacheDir() + File.separator + "12345.jpg");
            // Thumbnails are center-cropped to a 1000x1000 square; full images keep
            // their ratio with the longer side capped at 1800 px.
            if (isThumbnail) {
                // For a 3000x2000 source, minDim is 2000 and the crop starts at x 500, y 0. The
                // 2000x2000 square is then scaled to 1000x1000.
                Bitmap original = BitmapFactory.decodeFile(imagePath);
                int minDim = Math.min(original.getWidth(), original.getHeight());
                Bitmap croppedBitmap = Bitmap.createBitmap(original,
                        (original.getWidth() - minDim) / 2,
                        (original.getHeight() - minDim) / 2,
                        minDim,
                        minDim);
                // createBitmap can return the source itself when the crop covers the whole image,
                // as with a square input. Recycling it in that case would destroy the crop, hence
                // the check.
                if (croppedBitmap != original) {
                    original.recycle();
                }
                bitmap = Bitmap.createScaledBitmap(croppedBitmap, 1000, 1000, false);
            } else {
                // decodeFile returns null for an unreadable file, so the next line throws and the
                // catch deletes the file.
                bitmap = BitmapFactory.decodeFile(imagePath);
                // Example: 4000x3000 becomes 1800 by round(1800/1.333) = 1350. A 2400x2400 square
                // becomes 1800x1800. Images with both sides at or under 1800 keep their size.
                if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > 1800) {
                    if (bitmap.getWidth() > bitmap.getHeight()) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, 1800, (int) Math.round(1800.0 / (((double) bitmap.getWidth()) / ((double) bitmap.getHeight()))), false);
                    } else if (bitmap.getHeight() > bitmap.getWidth()) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.round(1800.0 / (((double) bitmap.getHeight()) / ((double) bitmap.getWidth()))), 1800, false);
                    } else {
                        bitmap = Bitmap.createScaledBitmap(bitmap, 1800, 1800, false);
                    }
                }
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Thumbnails are compressed harder, at JPEG quality 20; full images use 40.
            if (isThumbnail) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, outputStream);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, outputStream);
            }
            byte[] byteArray = outputStream.toByteArray();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(byteArray);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (file != null) file.delete();
        }
        return file;
    }

    /**
     * GroupInfoHandler, ClientHolder and ClientHolderB share one shape: the enclosing activity
     * plus a fresh OkHttpClient created per instance.
     */
    public final class GroupInfoHandler {
        public final Group_Change_Activity activity = Group_Change_Activity.this;

        public final OkHttpClient client = new OkHttpClient();
    }

    public final class ClientHolder {
        public final Group_Change_Activity activity = Group_Change_Activity.this;

        public final OkHttpClient client = new OkHttpClient();
    }

    public final class ClientHolderB {
        public final Group_Change_Activity activity = Group_Change_Activity.this;

        public final OkHttpClient client = new OkHttpClient();
    }

    /**
     * Pairs the activity with a client for the thumbnail upload. The response callback gets this
     * handler.
     */
    public final class GroupChangeHandler {
        public final Group_Change_Activity activity = Group_Change_Activity.this;

        public final OkHttpClient client = new OkHttpClient();

        private Group_Change_Activity getOuter() {
            return Group_Change_Activity.this;
        }

        /**
         * Sends the 1000x1000 thumbnail as form part "image". The file name is groupId plus the
         * source's extension, so group "42" and "/x/pic.png" give "42.png", even though the bytes
         * are JPEG. A path with no dot makes lastIndexOf return -1, and then the whole path
         * becomes the extension.
         */
        public static void uploadSmallImage(GroupChangeHandler handler) {
            Group_Change_Activity change = handler.getOuter();
            String imagePath = change.imagePath;
            File resizedFile = change.createResizedImageFile(imagePath, true);
            String fileExtension = imagePath.substring(imagePath.lastIndexOf(".") + 1);
            String fileName = change.groupId + "." + fileExtension;

            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);

            var fileRequestBody = RequestBody.create(MediaType.parse("image/*"), resizedFile);
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image", fileName, fileRequestBody);

            builder.addPart(imagePart);

            MultipartBody requestBody = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), change.serverUrl, "groups/control/upload_small_group_image.php", requestBuilder);
            requestBuilder.method("POST", requestBody);
            Request httpRequest = requestBuilder.build();

            // The upload runs asynchronously, and GroupChangeCallback2 handles the reply.
            handler.client.newCall(httpRequest).enqueue(new GroupChangeCallback2(handler));
        }
    }

    /**
     * Same pairing as GroupChangeHandler, but for the full-size upload.
     */
    public final class GroupChangeTask {
        public final Group_Change_Activity activity = Group_Change_Activity.this;

        public final OkHttpClient client = new OkHttpClient();

        private Group_Change_Activity getOuter() {
            return Group_Change_Activity.this;
        }

        /**
         * Same steps as uploadSmallImage, except the image keeps its aspect ratio with the longer
         * side capped at 1800. It is posted to the large-image endpoint, and
         * GroupChangeResultCallback handles the reply.
         */
        public static void uploadLargeImage(GroupChangeTask task) {
            Group_Change_Activity change = task.getOuter();
            String imagePath = change.imagePath;
            File resizedFile = change.createResizedImageFile(imagePath, false);
            String fileExtension = imagePath.substring(imagePath.lastIndexOf(".") + 1);
            String fileName = change.groupId + "." + fileExtension;

            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);

            var fileRequestBody = RequestBody.create(MediaType.parse("image/*"), resizedFile);
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image", fileName, fileRequestBody);

            builder.addPart(imagePart);

            MultipartBody requestBody = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), change.serverUrl, "groups/control/upload_large_group_image.php", requestBuilder);
            requestBuilder.method("POST", requestBody);
            Request httpRequest = requestBuilder.build();

            task.client.newCall(httpRequest).enqueue(new GroupChangeResultCallback(task));
        }
    }
}
