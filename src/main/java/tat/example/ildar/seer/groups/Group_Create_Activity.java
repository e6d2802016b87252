/*
 * Lets the user set up a new group: the screen shows a name field, a description field, two check
 * boxes and an image preview, and hands its taps to listener objects that receive this activity.
 * onCreate picks the server base URL from the "server" extra, shows an info dialog and registers
 * the image-picker launcher, whose result goes to PickedImageCallback. Both uploader classes read
 * imagePath and imageBaseName, re-encode the image with compressImage and post it as a multipart
 * form to their own server script, each with its own OkHttpClient. serverUrl, imagePath and
 * imageBaseName must be set before an upload runs, and showMessage lets background callbacks put
 * text on the UI thread.
 */
package tat.example.ildar.seer.groups;

import app.component.ServerRequest;

import app.listeners.FilterActionListener;
import app.listeners.ModeClickListener2;
import app.listeners2.DispatchTask;
import app.listeners3.DialogOrFinishClickListener;
import app.listeners3.TermsOpenListener;
import app.listeners3.PickedImageCallback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import app.listeners1.BackClickListener;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import tat.example.ildar.seer.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;

public class Group_Create_Activity extends AppCompatActivity {

    public final static int DEFAULT_FLAG      = 0;
    public final String placeholderText       = "";
    public final String placeholderHint       = "";
    public boolean uploadInProgress;
    public boolean busy;

    /**
     * Base URL for every request: R.string.ser when the "server" extra is 1 (also the default when
     * the extra is absent), R.string.ser2 when it is 2, and left null for any other value.
     */
    public String serverUrl;
    /**
     * Path of the source image; both uploaders decode it and take the file extension from the text
     * after its last dot.
     */
    public String imagePath;
    public String tempValue;
    public String pendingName;
    public String pendingUrl;
    public String pendingValue;
    /**
     * Name stem for the uploaded file; the uploader appends the extension of imagePath, so stem
     * "abc" with "/x/pic.png" sends "abc.png".
     */
    public String imageBaseName;

    public Button submitButton;
    public Button cancelButton;
    public Button hintButton;
    public Toast  toast;

    public TextView    infoText;
    public ImageView   imagePreview;
    public ProgressBar progressBar;
    public EditText    nameInput;
    public EditText    descriptionInput;
    public CheckBox    privacyCheckBox;
    public CheckBox    optionCheckBox;

    /**
     * Must be registered during onCreate, because the Activity Result API throws
     * IllegalStateException for registrations made after the activity is STARTED; openImagePicker
     * needs it to be non-null.
     */
    public ActivityResultLauncher<Intent> pickImageLauncher;

    public Group_Create_Activity() {
        new Bundle();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_create);
        // The screen stays on while this activity is visible, and the keyboard opens on entry with
        // the window resized rather than panned, so the inputs stay above it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        progressBar     = findViewById(R.id.progress_bar_top);
        nameInput       = findViewById(R.id.poll_item_left);
        descriptionInput = findViewById(R.id.poll_item_right);
        privacyCheckBox = findViewById(R.id.welcome_info_web);
        optionCheckBox  = findViewById(R.id.question_headers_main_line);
        submitButton    = findViewById(R.id.unread_labels);
        cancelButton    = findViewById(R.id.btn_see_head);
        infoText        = findViewById(R.id.txt_for_all);
        Button leftMenuBtn = findViewById(R.id.btn_menu_left);
        hintButton      = findViewById(R.id.btn_hint_poll);
        imagePreview    = findViewById(R.id.title_template);
        // The bundled group icon is shown until an image is picked.
        imagePreview.setImageResource(R.drawable.group_icon_new);

        Intent intent = getIntent();
        int appServerType = intent.getIntExtra("server", 1);
        String localUrl  = getResources().getString(R.string.ser);
        String remoteUrl = getResources().getString(R.string.ser2);

        if (appServerType == 1)      serverUrl = localUrl;
        else if (appServerType == 2) serverUrl = remoteUrl;

        String infoMessage = getResources().getString(R.string.title_template);
        // Shown on every creation, including after a configuration change; its only button has an
        // empty handler, so tapping it just dismisses the dialog, as AlertDialog buttons do by
        // default.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.progress_bar_top)
              .setMessage(infoMessage)
              .setPositiveButton(R.string.cancel, (dialogInterface, id) -> {});
        dialog.create().show();

        infoText.setOnClickListener(new TermsOpenListener(this));
        leftMenuBtn.setOnClickListener(new BackClickListener(1, this));
        hintButton .setOnClickListener(new DialogOrFinishClickListener(this, 0));
        submitButton.setOnClickListener(new ModeClickListener2(this, 2));
        cancelButton.setOnClickListener(new FilterActionListener(this, 2));

        // The picker result, whatever its result code, is handed to PickedImageCallback together
        // with this activity.
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new PickedImageCallback(this));
    }

    // Запуск выбора изображения (с контрактом ActivityResult)
    public final void openImagePicker() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        pickImageLauncher.launch(pickIntent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 808 with a first grant result of PERMISSION_GRANTED opens the picker;
        // a denial or an empty result array, as from an interrupted prompt, does nothing.
        if (requestCode == 808 && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openImagePicker();
        }
    }

    public final void showMessage(String message) {
        // runOnUiThread runs the task at once when already on the UI thread and otherwise posts
        // it, so OkHttp callback threads can call this to show a message.
        runOnUiThread(new DispatchTask(this, 1, message));
    }

    /**
     * Each holder creates its own OkHttpClient per instance, so a new holder does not share a client
     * with earlier ones.
     */
    public final class ClientHolder {
        public final Group_Create_Activity activity = Group_Create_Activity.this;
        public final OkHttpClient client = new OkHttpClient();
    }

    /**
     * Sends the 1000 px square version of the image; the static method takes the holder so that
     * the same instance, and through it this activity, reaches the callback.
     */
    public final class SmallImageUploader {
        public final Group_Create_Activity activity = Group_Create_Activity.this;
        public final OkHttpClient client = new OkHttpClient();

        public static void uploadSmallImage(SmallImageUploader uploader) {
            Group_Create_Activity activity = uploader.activity();
            // Compression runs on the caller's thread before the request is queued; only the
            // network call itself runs on OkHttp's threads.
            File compressedFile = activity.compressImage(activity.imagePath, true);
            String imagePath = activity.imagePath;
            // The extension comes from the original path, not from the JPEG actually sent:
            // "/img/photo.png" yields "png". A path with no dot gives lastIndexOf -1, so the whole
            // path becomes the extension.
            String fileExt  = imagePath.substring(imagePath.lastIndexOf(".") + 1);
            String fileName = activity.imageBaseName + "." + fileExt;
            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image", fileName,
                    RequestBody.create(MediaType.parse("image/*"), compressedFile));
            formBuilder.addPart(imagePart);
            MultipartBody formBody = formBuilder.build();

            Request.Builder reqBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverUrl,
                    "groups/control/upload_small_group_image.php", reqBuilder);
            reqBuilder.method("POST", formBody);
            Request request = reqBuilder.build();
            OkHttpClient client = uploader.client;
            // enqueue returns at once; the response or failure reaches GroupCreateCallback2 on an
            // OkHttp thread, not on the UI thread.
            client.newCall(request).enqueue(new GroupCreateCallback2(uploader));
        }

        private Group_Create_Activity activity() {
            return Group_Create_Activity.this;
        }
    }

    /**
     * Same request shape as SmallImageUploader, but it sends the aspect-preserving version
     * (longest edge at most 1800 px) to the large-image script, and GroupCreateResultCallback gets
     * the answer.
     */
    public final class LargeImageUploader {
        public final Group_Create_Activity activity = Group_Create_Activity.this;
        public final OkHttpClient client = new OkHttpClient();

        public static void uploadLargeImage(LargeImageUploader uploader) {
            Group_Create_Activity activity = uploader.activity();
            File compressedFile = activity.compressImage(activity.imagePath, false);
            String imagePath = activity.imagePath;
            String fileExt  = imagePath.substring(imagePath.lastIndexOf(".") + 1);
            String fileName = activity.imageBaseName + "." + fileExt;
            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image", fileName,
                    RequestBody.create(MediaType.parse("image/*"), compressedFile));
            formBuilder.addPart(imagePart);
            MultipartBody formBody = formBuilder.build();

            Request.Builder reqBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverUrl,
                    "groups/control/upload_large_group_image.php", reqBuilder);
            reqBuilder.method("POST", formBody);
            Request request = reqBuilder.build();
            OkHttpClient client = uploader.client;
            client.newCall(request).enqueue(new GroupCreateResultCallback(uploader));
        }

        private Group_Create_Activity activity() {
            return Group_Create_Activity.this;
        }
    }

    // Сжатие изображения: smallOnly=true — квадрат 1000px, false — сохраняем пропорции (max 1800px)
    public final File compressImage(String sourcePath, boolean smallOnly) {
        // Returns the cache file in both cases; on any exception the file is deleted, yet the same
        // File object is still returned, so the caller gets a path whose file no longer exists.
        File outputFile = null;
        try {
            // Both sizes write to the same fixed name in the cache directory, so each call
            // overwrites the previous output.
            outputFile = new File(getCacheDir() + File.separator + "12345.jpg");

            // decodeFile returns null for a path it cannot decode; the getWidth call that follows
            // then throws, and the catch below handles it.
            Bitmap srcBitmap = BitmapFactory.decodeFile(sourcePath);
            Bitmap scaledBitmap;

            if (smallOnly) {
                // Centre crop: for 4000x3000 the edge is 3000 and the crop starts at
                // x=(4000-3000)/2=500, y=0, which keeps the middle 3000x3000 square.
                int edge = Math.min(srcBitmap.getWidth(), srcBitmap.getHeight());
                Bitmap squareBitmap = Bitmap.createBitmap(srcBitmap,
                        (srcBitmap.getWidth() - edge) / 2,
                        (srcBitmap.getHeight() - edge) / 2,
                        edge, edge);
                // createBitmap can return the source itself when the crop covers the whole image,
                // so the source is recycled only when a new bitmap was made.
                if (squareBitmap != srcBitmap) srcBitmap.recycle();
                // Scaling ignores the original size, so a 600x600 crop is enlarged to 1000x1000;
                // filter false means no bilinear filtering.
                scaledBitmap = Bitmap.createScaledBitmap(squareBitmap, 1000, 1000, false);
            } else {
                int longestEdge = Math.max(srcBitmap.getWidth(), srcBitmap.getHeight());
                // Images whose longest edge is 1800 or less pass through unchanged. Landscape
                // 4000x3000 gives ratio 1.333 and height round(1800/1.333)=1350, so 1800x1350;
                // portrait 3000x4000 gives 1350x1800; a large square becomes 1800x1800.
                if (longestEdge > 1800) {
                    if (srcBitmap.getWidth() > srcBitmap.getHeight()) {
                        double ratio = (double) srcBitmap.getWidth() / srcBitmap.getHeight();
                        srcBitmap = Bitmap.createScaledBitmap(srcBitmap, 1800, (int) Math.round(1800 / ratio), false);
                    } else if (srcBitmap.getHeight() > srcBitmap.getWidth()) {
                        double ratio = (double) srcBitmap.getHeight() / srcBitmap.getWidth();
                        srcBitmap = Bitmap.createScaledBitmap(srcBitmap, (int) Math.round(1800 / ratio), 1800, false);
                    } else {
                        srcBitmap = Bitmap.createScaledBitmap(srcBitmap, 1800, 1800, false);
                    }
                }
                scaledBitmap = srcBitmap;
            }

            ByteArrayOutputStream outputBytes = new ByteArrayOutputStream();
            if (smallOnly) {
                // Quality 20 for the square and 40 for the large version; the output is JPEG even
                // when the source was PNG.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 20, outputBytes);
            } else {
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 40, outputBytes);
            }
            // The whole encoded image is buffered in memory and then written to the file in one
            // call.
            byte[] bytes = outputBytes.toByteArray();

            FileOutputStream fos = new FileOutputStream(outputFile);
            fos.write(bytes);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (outputFile != null) outputFile.delete();
        }
        return outputFile;
    }
}
