/*
 * Composes a city message with an optional picked image, sent to the main or reserve server chosen
 * by the server extra. onCreate reads the intent, picks the server title and upload folder, loads
 * the user's avatar and registers the image picker. The picker result reaches PickedImageHandler
 * once permission code 808 is granted. loadPreview shows a chosen file, and the two uploader
 * classes compress it with compressImage into one cache file. They POST it as multipart form data
 * to the large or small image endpoint and pass the reply to CreateResultCallback or
 * CreateRetryCallback. imagePath and imageName must be set before either upload runs.
 */
package tat.example.ildar.seer.cities;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.component.ServerRequest;
import app.component.UrlParts;

import app.listeners.MarketDialogRunnable;
import app.listeners.ActionClickListener3;
import app.listeners.ToolbarActionClickListener;
import app.listeners.MapAndMediaClickListener;

import app.listeners2.PickedImageHandler;
import app.listeners2.SoundLoadListener;
import app.listeners2.UiTaskRunnable;

import app.share.ShareUtils;

import tasks.UiRunnable;

import tat.example.ildar.seer.R;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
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
import app.transform.AvatarTransformation;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class City_Create_Message_Activity extends AppCompatActivity {
    public static final int defaultFlags;
    public ProgressBar progressBar;
    public EditText messageField;
    public ImageView thumbnailView;
    public ImageView previewView;
    public Toast toast;
    public String title;
    public String messageText;
    public String latitude;
    public String longitude;
    /**
     * Source file of the chosen image. compressImage reads it, and both uploaders take the
     * extension after its last dot.
     */
    public String imagePath;
    public String imageName;
    /**
     * loadPreview sets this to true once the path exists; it stays false when the file is missing.
     */
    public boolean imageChosen;
    public ActivityResultLauncher<Intent> pickImageLauncher;
    /**
     * onDestroy resets it and updates the progress bar when it is set.
     */
    public boolean uploading;
    /**
     * Base for upload URLs, set together with title in onCreate. It stays null for server values
     * other than 1 or 2.
     */
    public String uploadPath;
    public SoundPool soundPool;
    public boolean soundEnabled;
    public int soundId;
    /**
     * Starts as "0", but onCreate replaces it with the vipstatus extra, which is null when that
     * extra is absent.
     */
    public String vipStatus = "0";

    static {
        defaultFlags = 0;
    }

    /**
     * Posts a MarketDialogRunnable built with 1 and the given dialog to the UI thread, so it can
     * be called from a network callback thread.
     */
    public static void dismissDialog(City_Create_Message_Activity activity, ProgressDialog progressDialog) {
        activity.runOnUiThread(new MarketDialogRunnable(1, progressDialog));
    }

    /**
     * Loads the picked file into previewView through Picasso only when the file exists, showing
     * the missing drawable until it loads. EmptyImageCallback ignores the outcome. A 4000 by 3000
     * photo is fitted inside 2048 by 2048, giving 2048 by 1536.
     */
    public final void loadPreview(String path) {
        File file = new File(path);
        if (file.exists()) {
            this.imageChosen = true;
            RequestCreator request = Picasso.get().load(file);
            request.placeholder(R.drawable.missing);
            // Only scale down, never up
            request.resize(2048, 2048).centerInside().onlyScaleDown();
            request.into(this.previewView, new EmptyImageCallback());
        }
    }

    /**
     * Decodes the file at path and scales it so its longer side is at most 900 (small) or 1800
     * (large), keeping the aspect ratio. It then JPEG-encodes the image at quality 20 or 40 and
     * writes the bytes to one fixed file in the cache directory. Both modes write the same file,
     * so a later call replaces an earlier result. On any exception the file is deleted and the
     * same File reference is still returned.
     */
    public final File compressImage(String path, boolean small) {
        int quality;
        File file = null;
        try {
            file = new File(getCacheDir() + File.separator + "12345.jpg");
            Bitmap bitmap = null;
            if (small) {
                bitmap = BitmapFactory.decodeFile(path);
                if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > 900) {
                    if (bitmap.getWidth() > bitmap.getHeight()) {
                        // For landscape images the width becomes the limit and the height is the
                        // limit divided by the width-to-height ratio. 4000 by 3000 gives 900 by
                        // 675 here and 1800 by 1350 in the large branch. Images already within the
                        // limit keep their size.
                        bitmap = Bitmap.createScaledBitmap(bitmap, 900, (int) Math.round(900.0d / (((double) bitmap.getWidth()) / ((double) bitmap.getHeight()))), false);
                    } else if (bitmap.getHeight() > bitmap.getWidth()) {
                        // Portrait images mirror this, so 3000 by 4000 becomes 675 by 900. Square
                        // images go straight to the limit on both sides.
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.round(900.0d / (((double) bitmap.getHeight()) / ((double) bitmap.getWidth()))), 900, false);
                    } else {
                        bitmap = Bitmap.createScaledBitmap(bitmap, 900, 900, false);
                    }
                }
                quality = 20;
            } else {
                bitmap = BitmapFactory.decodeFile(path);
                if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > 1800) {
                    if (bitmap.getWidth() > bitmap.getHeight()) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, 1800, (int) Math.round(1800.0d / (((double) bitmap.getWidth()) / ((double) bitmap.getHeight()))), false);
                    } else if (bitmap.getHeight() > bitmap.getWidth()) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.round(1800.0d / (((double) bitmap.getHeight()) / ((double) bitmap.getWidth()))), 1800, false);
                    } else {
                        bitmap = Bitmap.createScaledBitmap(bitmap, 1800, 1800, false);
                    }
                }
                quality = 40;
            }
            // The JPEG is built in memory first and then written to the cache file in a single
            // write.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(byteArray);
            fileOutputStream.flush();
            fileOutputStream.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            if (file != null) file.delete();
            return file;
        }
    }

    /**
     * Builds the token from the content resolver on each call. onCreate uses its first three
     * characters as a folder name, so the token must be at least three characters long.
     */
    public final String getUserToken() {
        return ShareUtils.buildTokenAlt(getContentResolver());
    }

    /**
     * Posts a UiTaskRunnable carrying the message to the UI thread, so callers off the main thread
     * can use it.
     */
    public final void showMessage(String message) {
        runOnUiThread(new UiTaskRunnable(this, 0, message));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.create_city_message);
        getWindow().setSoftInputMode(20);
        getWindow().addFlags(128);
        this.messageField = (EditText) findViewById(R.id.messageField);
        Button cancelButton = (Button) findViewById(2131361986);
        Button okButton = (Button) findViewById(2131361971);
        Button cameraButton = (Button) findViewById(R.id.cameraButton);
        TextView nameView = (TextView) findViewById(R.id.opponentName);
        this.thumbnailView = (ImageView) findViewById(R.id.city_avatar);
        this.previewView = (ImageView) findViewById(R.id.ImagePreview);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        Intent intent = getIntent();
        // Server defaults to 1 when absent. title is the base for avatar URLs, and uploadPath is
        // the base for uploads.
        int server = intent.getIntExtra("server", 1);
        this.latitude = intent.getStringExtra("lat");
        this.longitude = intent.getStringExtra("lon");
        String userName = intent.getStringExtra("userName");
        this.vipStatus = intent.getStringExtra("vipstatus");
        // Focus goes to the message field before the keyboard is requested for it.
        this.messageField.requestFocus();
        ((InputMethodManager) getSystemService("input_method")).showSoftInput(this.messageField, 1);
        this.soundPool = new SoundPool.Builder().build();
        this.soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        this.soundId = this.soundPool.load(this, R.raw.click, 1);
        String mainServer = getResources().getString(R.string.seerserver);
        String reserveServer = getResources().getString(R.string.seerserver_rezerv);
        String mainFolder = getResources().getString(R.string.seerserver_folder);
        String reserveFolder = getResources().getString(R.string.seerserver_r_folder);
        if (server == 1) {
            this.title = mainServer;
            this.uploadPath = mainFolder;
        } else if (server == 2) {
            this.title = reserveServer;
            this.uploadPath = reserveFolder;
        }
        cancelButton.setOnClickListener(new ActionClickListener3(this, 1));
        okButton.setOnClickListener(new ToolbarActionClickListener(this, 1));
        cameraButton.setOnClickListener(new MapAndMediaClickListener(this, 1));
        nameView.setText(userName);
        // The avatar folder is named by the token's first three characters, so a token abcdef
        // gives the prefix abc, followed by the full token and .jpg.
        String prefix = getUserToken().substring(0, 3);
        Picasso loader = Picasso.get();
        StringBuilder builder = new StringBuilder();
        UrlParts.append(builder, this.title, "images/users/avatars/small/", prefix, "/");
        RequestCreator request = loader.load(builder.append(getUserToken()).append(".jpg").toString());
        request.placeholder(R.drawable.d_avatar);
        // NO_STORE on both the memory and network policies keeps the fetched avatar out of
        // Picasso's caches, so each open fetches the current image.
        request.memoryPolicy(MemoryPolicy.NO_STORE);
        request.networkPolicy(NetworkPolicy.NO_STORE);
        request.transform(new AvatarTransformation());
        request.into(this.thumbnailView, null);
        // Registration happens in onCreate because AndroidX requires result launchers to be
        // registered before the activity starts. onRequestPermissionsResult launches it.
        this.pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PickedImageHandler(this));
    }

    @Override
    public final void onDestroy() {
        // An upload still marked as running is unflagged, and the progress bar's visibility is
        // changed as the screen goes away.
        super.onDestroy();
        if (this.uploading) {
            this.uploading = false;
            this.progressBar.setVisibility(4);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 808 with a first result of 0 opens the system picker for any image type,
        // through the launcher registered in onCreate. Other codes or results do nothing.
        if (requestCode == 808 && grantResults.length > 0 && grantResults[0] == 0) {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            this.pickImageLauncher.launch(intent);
        }
    }

    /**
     * Pairs a new OkHttpClient with the enclosing activity.
     */
    public final class ClientHolder {
        public final OkHttpClient client = new OkHttpClient();
        public final City_Create_Message_Activity activity = City_Create_Message_Activity.this;
    }

    public final class LargeImageUploader {
        public ProgressDialog progressDialog;
        public final OkHttpClient client = new OkHttpClient();
        public final City_Create_Message_Activity activity = City_Create_Message_Activity.this;

        private City_Create_Message_Activity outerActivity() {
            return City_Create_Message_Activity.this;
        }

        /**
         * Posts UiRunnable 3 to the UI thread first, then compresses the image with the 1800 limit
         * on the calling thread. It POSTs the result as the image part to
         * cities/messages/upload_large_message_image.php under uploadPath. The file name is
         * imageName plus the source extension: imageName abc with path /p/photo.png sends abc.png.
         * A path with no dot yields the whole path as the extension.
         */
        public static void uploadLargeImage(LargeImageUploader uploader) {
            UiRunnable task = new UiRunnable(3, uploader);
            City_Create_Message_Activity activity = uploader.outerActivity();
            activity.runOnUiThread(task);
            File compressed = activity.compressImage(activity.imagePath, false);
            String path = activity.imagePath;
            String extension = path.substring(path.lastIndexOf(".") + 1);
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            StringBuilder fileName = new StringBuilder();
            fileName.append(activity.imageName);
            String dot = ".";
            fileName.append(dot);
            fileName.append(extension);
            MultipartBody.Part part = MultipartBody.Part.createFormData("image", fileName.toString(), RequestBody.create(MediaType.parse("image/*"), compressed));
            bodyBuilder.addPart(part);
            MultipartBody body = bodyBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.uploadPath, "cities/messages/upload_large_message_image.php", requestBuilder);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = uploader.client;
            // The call is enqueued. CreateResultCallback receives the uploader, and with it the
            // activity and client.
            httpClient.newCall(request).enqueue(new CreateResultCallback(uploader));
        }
    }

    public final class SmallImageUploader {
        public final OkHttpClient client = new OkHttpClient();
        public final City_Create_Message_Activity activity = City_Create_Message_Activity.this;

        private City_Create_Message_Activity outerActivity() {
            return City_Create_Message_Activity.this;
        }

        /**
         * Follows the large upload's flow without the UI task. It uses the 900 limit and quality
         * 20, targets upload_small_message_image.php, and sends the reply to CreateRetryCallback.
         */
        public static void uploadSmallImage(SmallImageUploader uploader) {
            City_Create_Message_Activity activity = uploader.outerActivity();
            File compressed = activity.compressImage(activity.imagePath, true);
            String path = activity.imagePath;
            String extension = path.substring(path.lastIndexOf(".") + 1);
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            StringBuilder fileName = new StringBuilder();
            fileName.append(activity.imageName);
            String dot = ".";
            fileName.append(dot);
            fileName.append(extension);
            MultipartBody.Part part = MultipartBody.Part.createFormData("image", fileName.toString(), RequestBody.create(MediaType.parse("image/*"), compressed));
            bodyBuilder.addPart(part);
            MultipartBody body = bodyBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.uploadPath, "cities/messages/upload_small_message_image.php", requestBuilder);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = uploader.client;
            httpClient.newCall(request).enqueue(new CreateRetryCallback(uploader));
        }
    }
}
