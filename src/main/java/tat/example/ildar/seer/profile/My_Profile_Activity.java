/*
 * Runs a profile screen that ties Google Sign-In, a multipart HTTP API under baseUrl and an avatar
 * image pipeline together. onCreate picks baseUrl from the "server" extra, binds the views and
 * registers the sign-in and image-picker launchers. onStart and handleSignInResult then load or
 * create the server profile, keyed by the device token from getDeviceToken. LoadProfileRequest,
 * CreateProfileRequest and the other request classes each own an OkHttpClient and send one
 * asynchronous POST, so replies arrive off the main thread and UI work is posted back with
 * runOnUiThread. Picked or downloaded images pass through cropAndResizeImage or saveBitmapToCache,
 * which share imagePath, imageSaved and cacheImageFile with the two uploaders, and
 * applyProfileJson fills the profile views from a server reply.
 */
package tat.example.ildar.seer.profile;

import app.listeners.CameraAndProfileClickListener;
import app.listeners.ContentResetClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.ActivityTaskRunnable;
import app.listeners.MultiTaskRunnable;
import app.listeners.PermissionDialogClickListener;
import app.listeners.ToolbarActionClickListener;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;


import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.yandex.mobile.ads.impl.A3_2;

import app.share.ShareUtils;

import app.click.ProfileTermsClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Objects;

import profile.listeners.NoOpDialogListener;
import profile.listeners.ProfileClearConfirmListener;
import profile.listeners.ProfileDismissListener;
import profile.listeners.ProfileLoadCompleteListener;
import profile.listeners.ProfileSoundListener;
import profile.listeners.ProfileStatusListener;
import profile.listeners.TermsCheckClickListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import pickers.PickerResultCallback;


import results.ActivityResultHandler;

import app.listeners3.ImageVisibilityRunnable;
import app.listeners3.DispatchRunnable2;

import tat.example.ildar.seer.R;

import app.listeners2.ViewUpdateRunnable;
import androidx.appcompat.app.AppCompatActivity;
import app.transform.AvatarTransformation;
import app.transform.ThumbnailTransformation;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class My_Profile_Activity extends AppCompatActivity {
    public static final int defaultCode;

    static {
        defaultCode = 0;
    }

    /**
     * Prefix of every request and avatar URL; set in onCreate from the "server" extra and left
     * null for any value other than 1 or 2.
     */
    public String baseUrl;

    /**
     * The uploaders take the file extension from the text after the last dot here, and
     * saveBitmapToCache rewrites it so that extension becomes jpg.
     */
    public String imagePath;
    public ProgressBar progressBar;
    /**
     * Cleared on the first onStart, so the signed-in profile load runs at most once per activity
     * instance even though onStart repeats.
     */
    public boolean firstStart=true;
    public boolean flag;

    public SignInButton signInButton;
    public Button continueButton;
    public Toast toast;
    public TextView signedInLabel;
    public TextView nameView;
    public TextView codeView;
    public TextView countryView;
    public TextView phoneView;
    public TextView cityView;
    public TextView birthDateView;
    public TextView membershipView;
    public TextView termsStatusView;
    public EditText nameInput;

    public ImageView avatarView;
    public SoundPool soundPool;
    public int clickSoundId;
    /**
     * playClickSound plays nothing while this is false.
     */
    public boolean soundEnabled;
    public GoogleSignInClient googleClient;
    public GoogleSignInAccount googleAccount;

    public boolean signedIn;
    public String prefixText;
    public String suffixText;

    public String userName;
    public String userEmail;
    public String userAccountId;
    /**
     * Written by saveBitmapToCache; while imageSaved is true both uploaders send this file instead
     * of cropping imagePath again.
     */
    public File cacheImageFile;

    /**
     * Both launchers are registered in onCreate because the Activity Result API rejects
     * registration once the activity has started.
     */
    public ActivityResultLauncher<Intent> signInLauncher;
    public ActivityResultLauncher<Intent> imagePickerLauncher;

    public boolean imageSaved;
    public int counter;
    public SharedPreferences prefs;
    /**
     * When true, the next onResume clears it and shows the terms dialog again unless the stored
     * "termsofuse" value is 1.
     */
    public boolean resumeTermsCheck;

    public My_Profile_Activity() {
        new Bundle();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The same preferences file holds the "termsofuse" flag checked here and in onResume.
        prefs=getSharedPreferences("mysettings",MODE_PRIVATE);
        soundPool = new SoundPool.Builder().build();
        soundPool.setOnLoadCompleteListener(new ProfileSoundListener(this));
        // SoundPool loads asynchronously; the returned id is stored now but plays nothing until
        // its load completes.
        clickSoundId = soundPool.load(this, R.raw.touch, 1);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleClient = GoogleSignIn.getClient(this, gso);
        Intent intent = getIntent();
        // A missing extra counts as server 1.
        int server = intent.getIntExtra("server", 1);
        String url1 = getResources().getString(R.string.url1);
        String url2 = getResources().getString(R.string.url2);
        if (server == 1) baseUrl = url1;
        else if (server == 2) baseUrl = url2;
        progressBar = findViewById(R.id.progress_bar);
        signInButton = findViewById(R.id.sign_in_button);
        continueButton = findViewById(R.id.continue_button);
        signedInLabel = findViewById(R.id.signed_in_label);
        nameView = findViewById(R.id.user_name);
        codeView = findViewById(R.id.user_id);
        countryView = findViewById(R.id.profile_name);
        phoneView = findViewById(R.id.profile_phone);
        cityView = findViewById(R.id.profile_mobile_id);
        birthDateView = findViewById(R.id.profile_birth_date);
        membershipView = findViewById(R.id.profile_membership);
        avatarView = findViewById(R.id.user_avatar);
        termsStatusView = findViewById(R.id.terms_status);
        prefixText = getResources().getString(R.string.you_are_unit);
        suffixText = getResources().getString(R.string.not_unit);
        termsStatusView.setText(getResources().getString(R.string.profile_status_default));
        termsStatusView.setTextColor(getResources().getColor(R.color.grey));
        nameView.setText(R.string.unknown_user);
        // The dialog appears when the key is absent or holds any value other than 1, so only an
        // explicit 1 skips it.
        if(!prefs.contains("termsofuse")||prefs.getInt("termsofuse",0)!=1) showTermsDialog();
        nameView.setOnClickListener(new ToolbarActionClickListener(this, 3));
        avatarView.setOnClickListener(new CameraAndProfileClickListener(this, 2));
        signInButton.setOnClickListener(new MultiActionClickListener(this, 2));
        continueButton.setOnClickListener(new ContentResetClickListener(this, 3));
        signedInLabel.setOnClickListener(new PermissionDialogClickListener(this, 4));
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PickerResultCallback(this));
        // Sign-in results go to ActivityResultHandler and picked images to PickerResultCallback.
        signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this));
    }

    /**
     * Plays at 12% volume on both channels, priority 1, no loop, normal rate.
     */
    public final void playClickSound(){if(soundEnabled)soundPool.play(clickSoundId,0.12f,0.12f,1,0,1.0f);}

    /**
     * The token is the user_id of every request and the avatar file name, so server records are
     * keyed by device rather than by Google account.
     */
    public final String getDeviceToken(){return ShareUtils.buildTokenAlt(getContentResolver());}

    public final void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed; the empty catch then leaves every
            // field and view unchanged.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            googleAccount = account;
            signedIn = true;
            signInButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.VISIBLE);
            String signedInText = getResources().getString(R.string.signed_in);
            showToast(signedInText);
            // Fields keep their earlier values when the account leaves a getter null.
            if (account.getDisplayName() != null) userName = account.getDisplayName();
            if (account.getEmail() != null) userEmail = account.getEmail();
            if (account.getId() != null) userAccountId = account.getId();
            signedInLabel.setVisibility(View.VISIBLE);
            // Must follow the assignments above, because createProfile reads userName, userEmail
            // and userAccountId when it builds the form.
            CreateProfileRequest.createProfile(new CreateProfileRequest());
        } catch (ApiException e) {}
    }

    @Override
    public final void onStart() {
        super.onStart();
        GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(this);
        if (lastSignedInAccount != null){
            // On later onStart calls this branch does nothing, so views keep whatever the first
            // load set.
            if (firstStart){
                firstStart=false;
                LoadProfileRequest.loadProfile(new LoadProfileRequest());
                signedIn = true;
                continueButton.setVisibility(View.VISIBLE);
                signedInLabel.setVisibility(View.VISIBLE);
            }
        } else{
            firstStart=false;
            RequestHolder holder = new RequestHolder();
            // Posted before the request starts, so the UI step is queued ahead of any reply
            // handling.
            runOnUiThread(new DispatchRunnable2(2, holder));
            MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
            formBodyBuilder.setType(MultipartBody.FORM);
            formBodyBuilder.addFormDataPart("user_id", getDeviceToken());
            MultipartBody requestBody = formBodyBuilder.build();
            Request.Builder builder = new Request.Builder();
            builder.url(baseUrl + "users/profiles/load_my_profile.php");
            builder.method("POST", requestBody);
            Request request = builder.build();
            OkHttpClient client = holder.client;
            client.newCall(request).enqueue(new UsimStatusCallback(holder));
            signedIn=false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (resumeTermsCheck) {
            resumeTermsCheck = false;
            if(!prefs.contains("termsofuse")||prefs.getInt("termsofuse",0)!=1) showTermsDialog();
        }
    }

    /**
     * Pairs a fresh OkHttpClient with the outer activity so the callback handed this holder can
     * reach both.
     */
    public final class RequestHolder {
        public final OkHttpClient client;
        public final My_Profile_Activity activity = My_Profile_Activity.this;
        public RequestHolder() {
            this.client = new OkHttpClient();
        }
    }

    /**
     * Holder for one profile load; its client sends the request and UsimCallback receives it with
     * access to the activity.
     */
    public final class LoadProfileRequest {
        public final OkHttpClient client;
        public final My_Profile_Activity activity = My_Profile_Activity.this;

        public LoadProfileRequest() {
            this.client = new OkHttpClient();
        }

        public static void loadProfile(LoadProfileRequest request) {
            ImageVisibilityRunnable runnable = new ImageVisibilityRunnable(1, request);
            My_Profile_Activity activity = request.activity();
            // Queued on the main thread before the call is enqueued; the reply later arrives on an
            // OkHttp worker thread, which is why callbacks need the activity to post UI work.
            activity.runOnUiThread(runnable);
            MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
            formBodyBuilder.setType(MultipartBody.FORM);
            formBodyBuilder.addFormDataPart("user_id", activity.getDeviceToken());
            MultipartBody requestBody = formBodyBuilder.build();
            Request.Builder builder = new Request.Builder();
            builder.url(activity.baseUrl + "users/profiles/load_my_profile.php");
            builder.method("POST", requestBody);
            Request request1 = builder.build();
            OkHttpClient client = request.client;
            client.newCall(request1).enqueue(new UsimCallback(request));
        }

        private My_Profile_Activity activity() {
            return My_Profile_Activity.this;
        }
    }

    /**
     * Posts to the main thread so network callbacks can call it directly.
     */
    public final void showToast(String message){runOnUiThread(new A3_2(this, 3, message));}

    /**
     * Signs out of the Google client; binding the listener to this activity means Play Services
     * drops it when the activity stops.
     */
    public final void refreshGoogleSession() {
        if (googleClient != null){
            Task<Void> task = googleClient.signOut();
            task.addOnCompleteListener(this, new ProfileLoadCompleteListener(this));
        }
    }

    @Override
    public final void onBackPressed() {
        playClickSound();
        finish();
    }

    /**
     * Requires a token of at least three characters, or substring throws. For token "abc123" the
     * URL is baseUrl + "images/users/avatars/small/abc/abc123.jpg", the first three characters
     * picking the folder.
     */
    public final void loadAvatar(){
        String digits = getDeviceToken();
        String stringIndex0 = digits.substring(0, 3);
        Picasso loader = Picasso.get();
        String urlString = baseUrl + "images/users/avatars/small/"+stringIndex0+"/"+getDeviceToken()+".jpg";
        RequestCreator imageRequest = loader.load(urlString);
        imageRequest.placeholder(R.drawable.ic_placeholder);
        // Skipping both memory and disk cache storage makes each call fetch the image again, so a
        // new upload under the same URL is shown.
        imageRequest.memoryPolicy(MemoryPolicy.NO_STORE);
        imageRequest.networkPolicy(NetworkPolicy.NO_STORE);
        imageRequest.transform(new AvatarTransformation());
        // ProfileStatusListener is told whether the avatar load succeeded or failed.
        imageRequest.into(avatarView, new ProfileStatusListener(this));
    }

    /**
     * Sends the Google name, email and account id with the device token to create_my_profile.php;
     * ClearStatusCallback handles the reply.
     */
    public final class CreateProfileRequest {
        public final OkHttpClient client;
        public final My_Profile_Activity activity = My_Profile_Activity.this;

        public CreateProfileRequest() {
            this.client = new OkHttpClient();
        }

        public static void createProfile(CreateProfileRequest request) {
            MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
            formBodyBuilder.setType(MultipartBody.FORM);
            My_Profile_Activity activity = request.activity();
            formBodyBuilder.addFormDataPart("user_id", activity.getDeviceToken());
            formBodyBuilder.addFormDataPart("user_name", activity.userName);
            formBodyBuilder.addFormDataPart("user_email", activity.userEmail);
            formBodyBuilder.addFormDataPart("user_acc_id", activity.userAccountId);
            MultipartBody requestBody = formBodyBuilder.build();
            Request.Builder builder = new Request.Builder();
            builder.url(activity.baseUrl + "users/profiles/create_my_profile.php");
            builder.method("POST", requestBody);
            Request request1 = builder.build();
            OkHttpClient client = request.client;
            client.newCall(request1).enqueue(new ClearStatusCallback(request));
        }

        private My_Profile_Activity activity() {
            return My_Profile_Activity.this;
        }
    }

    /**
     * Asks delete_image_profile.php to remove the image stored for this device token;
     * RefreshCallback handles the reply.
     */
    public final class DeleteImageRequest {
        public final OkHttpClient client;
        public final My_Profile_Activity activity = My_Profile_Activity.this;

        public DeleteImageRequest() {
            this.client = new OkHttpClient();
        }

        public static void deleteImage(DeleteImageRequest request) {
            MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
            formBodyBuilder.setType(MultipartBody.FORM);
            My_Profile_Activity activity = request.activity();
            formBodyBuilder.addFormDataPart("user_id", activity.getDeviceToken());
            MultipartBody requestBody = formBodyBuilder.build();
            Request.Builder builder = new Request.Builder();
            builder.url(activity.baseUrl + "users/profiles/delete_image_profile.php");
            builder.method("POST", requestBody);
            Request request1 = builder.build();
            OkHttpClient client = request.client;
            client.newCall(request1).enqueue(new RefreshCallback(request));
        }

        private My_Profile_Activity activity() {
            return My_Profile_Activity.this;
        }
    }

    /**
     * Posts a new display name for this device token to change_my_name.php; StatusCallback handles
     * the reply.
     */
    public final class ChangeNameRequest {
        public final OkHttpClient client;
        public final My_Profile_Activity activity = My_Profile_Activity.this;

        public ChangeNameRequest() {
            this.client = new OkHttpClient();
        }

        /**
         * newName is sent as given; the caller decides what text reaches the server.
         */
        public static void changeName(ChangeNameRequest request, String newName) {
            MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
            formBodyBuilder.setType(MultipartBody.FORM);
            My_Profile_Activity activity = request.activity();
            formBodyBuilder.addFormDataPart("user_id", activity.getDeviceToken());
            formBodyBuilder.addFormDataPart("user_name", newName);
            MultipartBody requestBody = formBodyBuilder.build();
            Request.Builder builder = new Request.Builder();
            builder.url(activity.baseUrl + "users/profiles/change_my_name.php");
            builder.method("POST", requestBody);
            Request request1 = builder.build();
            OkHttpClient client = request.client;
            client.newCall(request1).enqueue(new StatusCallback(request));
        }

        private My_Profile_Activity activity() {
            return My_Profile_Activity.this;
        }
    }

    /**
     * Opens the image picker at once when access is already granted; otherwise requests
     * permissions, and the picker opens later only from onRequestPermissionsResult.
     */
    public final void checkMediaPermissions(){
        // API 33 and newer use the media read permissions instead of the storage ones.
        if (Build.VERSION.SDK_INT >= 33){
            boolean granted;
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") != 0 && ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") != 0 && ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") != 0){
                granted = false;
            }else{
                granted = true;
            }
            if (!granted){
                // Skips the request while the activity is finishing, so no permission dialog is
                // raised over a closing screen.
                if(!isFinishing()){
                    String[] permissions = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE"};
                    // 808 must match the code tested in onRequestPermissionsResult, or a grant
                    // never opens the picker.
                    int requestCode = 808;
                    ActivityCompat.requestPermissions(this, permissions, requestCode);
                }
            }else openImagePicker();
        }else if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE")!=0 &&
                ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")!=0){
            // Below API 33 the request is made only when both storage permissions are denied; if
            // either is granted the picker opens.
            if(!isFinishing()){
                String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                int requestCode = 808;
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            }
        }else openImagePicker();
    }

    public final void openImagePicker() {
        // ACTION_PICK limited to images; the chosen item comes back through imagePickerLauncher to
        // PickerResultCallback.
        Intent pickIntent = new Intent("android.intent.action.PICK");
        pickIntent.setType("image/*");
        imagePickerLauncher.launch(pickIntent);
    }

    @Override
    public final void onRequestPermissionsResult (int requestCode, String[] strings, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, strings, grantResults);
        // Only the first result is tested, which belongs to the first permission in the requested
        // array; an empty array, given when the request is interrupted, opens nothing.
        if (requestCode == 808 && grantResults.length > 0 && grantResults[0] == 0) openImagePicker();
    }

    /**
     * Uploads the profile image to upload_large_image_profile.php and passes itself to
     * ResultCallback, whose progressDialog field it carries.
     */
    public final class LargeImageUploader {
        public ProgressDialog progressDialog;
        public final OkHttpClient client;
        public final My_Profile_Activity activity = My_Profile_Activity.this;

        public LargeImageUploader() {
            this.client = new OkHttpClient();
        }

        public static void uploadLargeImage(LargeImageUploader request) {
            My_Profile_Activity activity = request.activity();
            if (!activity.imageSaved) {
                // The UI step runs only when a fresh crop is needed, not when a cached image is
                // reused.
                activity.runOnUiThread(new ViewUpdateRunnable(2, request));
            }
            // Reuses the cached file when imageSaved is true; otherwise crops imagePath to a 500
            // by 500 JPEG first.
            File file = activity.imageSaved ? activity.cacheImageFile : activity.cropAndResizeImage(activity.imagePath, true);
            // For "/sdcard/photo.png" this gives "png"; after saveBitmapToCache it always gives
            // "jpg".
            String fileExtension = activity.imagePath.substring(activity.imagePath.lastIndexOf(".") + 1);
            String fileName = activity.getDeviceToken() + "." + fileExtension;
            MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
            formBodyBuilder.setType(MultipartBody.FORM);
            // The form part is named "image" and its file name is the device token plus extension,
            // for example "abc123.jpg".
            MultipartBody.Part formPart = MultipartBody.Part.createFormData("image", fileName,
                    RequestBody.create(MediaType.parse("image/*"), file));
            formBodyBuilder.addPart(formPart);
            MultipartBody requestBody = formBodyBuilder.build();
            Request.Builder builder = new Request.Builder();
            builder.url(activity.baseUrl + "users/profiles/upload_large_image_profile.php");
            builder.method("POST", requestBody);
            Request request1 = builder.build();
            OkHttpClient client = request.client;
            client.newCall(request1).enqueue(new ResultCallback(request));
        }

        private My_Profile_Activity activity() {
            return My_Profile_Activity.this;
        }
    }

    /**
     * Same upload as LargeImageUploader but to upload_small_image_profile.php, with no UI step
     * first and ServerCheckCallback for the reply.
     */
    public final class SmallImageUploader {
        public final OkHttpClient client;
        public final My_Profile_Activity activity = My_Profile_Activity.this;

        public SmallImageUploader() {
            this.client = new OkHttpClient();
        }

        public static void uploadSmallImage(SmallImageUploader request) {
            My_Profile_Activity activity = request.activity();
            File file = activity.imageSaved ? activity.cacheImageFile : activity.cropAndResizeImage(activity.imagePath, true);
            String fileExtension = activity.imagePath.substring(activity.imagePath.lastIndexOf(".") + 1);
            String fileName = activity.getDeviceToken() + "." + fileExtension;
            MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
            formBodyBuilder.setType(MultipartBody.FORM);
            MultipartBody.Part formPart = MultipartBody.Part.createFormData("image", fileName,
                    RequestBody.create(MediaType.parse("image/*"), file));
            formBodyBuilder.addPart(formPart);
            MultipartBody requestBody = formBodyBuilder.build();
            Request.Builder builder = new Request.Builder();
            String urlString = activity.baseUrl + "users/profiles/upload_small_image_profile.php";
            builder.url(urlString);
            builder.method("POST", requestBody);
            Request request1 = builder.build();
            OkHttpClient client = request.client;
            client.newCall(request1).enqueue(new ServerCheckCallback(request));
        }

        private My_Profile_Activity activity() {
            return My_Profile_Activity.this;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        public final Bitmap doInBackground(String... strings) {
            URL imageUrl = null;
            try {
                imageUrl = new URL(strings[0]);
                // Any failure, bad URL, network or decode, is caught below and yields a null
                // bitmap.
                Bitmap bitmap = BitmapFactory.decodeStream(imageUrl.openStream());
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            try {
                // A null bitmap ends in saveBitmapToCache's NullPointerException branch, which
                // returns without uploading or reloading.
                saveBitmapToCache(My_Profile_Activity.this, bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                // Only a write failure reloads the profile from the server.
                LoadProfileRequest.loadProfile(new LoadProfileRequest());
            }
        }
    }

    /**
     * Crops the centre square and scales it to 500 by 500. A 1200 by 800 image gives size 800,
     * xOffset 200, yOffset 0, so columns 200 to 999 are kept before scaling.
     */
    public final File cropAndResizeImage(String inputPath, boolean force) {
        File outputFile = null;
        try {
            // Every call writes the same cache file name, so each crop replaces the one before.
            String outputPath = getCacheDir() + File.separator + "12345.jpg";
            outputFile = new File(outputPath);
            // decodeFile returns null for an unreadable path; the next line then throws, the catch
            // prints it, and the File is returned without being written by this call.
            Bitmap originalBitmap = BitmapFactory.decodeFile(inputPath);
            int size = Math.min(originalBitmap.getWidth(), originalBitmap.getHeight());
            int xOffset = (originalBitmap.getWidth() - size) / 2;
            int yOffset = (originalBitmap.getHeight() - size) / 2;
            Bitmap croppedBitmap = Bitmap.createBitmap(originalBitmap, xOffset, yOffset, size, size);
            // createBitmap can return the source itself when the crop covers it whole, as with a
            // square input; recycling it then would free the bitmap about to be scaled.
            if (croppedBitmap != originalBitmap) originalBitmap.recycle();
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(croppedBitmap, 500, 500, false);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality 20 of 100 keeps the uploaded file small at the cost of visible artefacts.
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 20, out);
            byte[] output = out.toByteArray();
            FileOutputStream outStream = new FileOutputStream(outputFile);
            outStream.write(output);
            outStream.flush();
            outStream.close();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return outputFile;
    }

    public static final class CustomToast extends Toast {
        protected CustomToast() {
            super(null);
        }

        public static Toast makeCustomToast(Context context, CharSequence text) {
            // Starts from a standard long toast and swaps in the inflated toast layout, whose
            // toast_text view shows the text.
            Toast toast = makeText(context, text, LENGTH_LONG);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View inflate = inflater.inflate(R.layout.toast, null);
            TextView textView = inflate.findViewById(R.id.toast_text);
            textView.setText(text);
            toast.setView(inflate);
            return toast;
        }
    }

    /**
     * Writes the bitmap to the cache and immediately starts the small upload; both callers reach
     * it from onPostExecute on the main thread.
     */
    public static void saveBitmapToCache(My_Profile_Activity activity, Bitmap bitmap) throws IOException {
        try {
            activity.cacheImageFile = new File(activity.getCacheDir(), "123");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 0 is ignored and the full image is written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
            byte[] fileBytes = baos.toByteArray();
            FileOutputStream os = new FileOutputStream(activity.cacheImageFile);
            os.write(fileBytes);
            os.flush();
            os.close();
            // Not the path of the written file: it exists so the uploader's extension logic yields
            // "jpg", while imageSaved makes it send cacheImageFile itself.
            activity.imagePath = activity.cacheImageFile.getPath() + ".jpg";
            // Must be set before the upload call, or the uploader would crop imagePath, which
            // names no real file.
            activity.imageSaved = true;
            SmallImageUploader.uploadSmallImage(activity.new SmallImageUploader());
        } catch (NullPointerException e) {
            return;
        }
    }

    /**
     * Shows the selected image in a preview dialog; confirming goes to ProfileClearConfirmListener
     * and cancelling to ProfileDismissListener.
     */
    public final void showPhotoDialog() {
        File imgFile = new  File(imagePath);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        int layoutId = R.layout.dialog_user_image_load;
        View dialogView = View.inflate(this, layoutId, null);
        ImageView imageView = dialogView.findViewById(R.id.load_image);
        builder.setView(dialogView);
        int titleResId = R.string.change;
        builder.setTitle(titleResId);
        builder.setPositiveButton(R.string.ok, new ProfileClearConfirmListener(this));
        builder.setNegativeButton(R.string.cancel, new ProfileDismissListener());
        // No preview is loaded for a missing file, but the dialog still opens with an empty image
        // view.
        if(imgFile.exists()){
            RequestCreator requestCreator = Picasso.get().load(imgFile);
            requestCreator.placeholder(R.drawable.ic_image_placeholder);
            requestCreator.transform(new ThumbnailTransformation());
            // ImageLoadCallback fits the thumbnail with a non-zooming PhotoViewAttacher once it
            // has loaded.
            requestCreator.into(imageView, new ImageLoadCallback(imageView));
        }
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows the terms dialog, which cannot be dismissed by back or an outside tap and stays open
     * until TermsCheckClickListener closes it.
     */
    public final void showTermsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        int layoutId = R.layout.dialog_tosu;
        View dialogView = View.inflate(this, layoutId, null);
        CheckBox checkBox = dialogView.findViewById(R.id.cb_agree);
        TextView termsLink = dialogView.findViewById(R.id.link_tou_url);
        builder.setView(dialogView);
        int titleResId = R.string.terms_of_use_title;
        builder.setTitle(titleResId);
        builder.setMessage(R.string.refuse);
        builder.setPositiveButton(R.string.ok, new NoOpDialogListener()).setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        termsLink.setOnClickListener(new ProfileTermsClickListener(this, 1, dialog));
        // getButton returns null before show, so this must follow it; replacing the listener also
        // removes the button's automatic dismiss, leaving that to TermsCheckClickListener with the
        // checkbox and dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new TermsCheckClickListener(this, checkBox, dialog));
    }

    /**
     * Blocks the calling thread for 2000 ms before posting to the main thread, so it must be
     * called from a background thread.
     */
    public static void waitAndRefresh(My_Profile_Activity activity) {
        long delay = 2000;
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the UI task is still posted even when the wait was cut
            // short.
            Thread.currentThread().interrupt();
        }
        // Run UI updates on the main thread
        activity.runOnUiThread(new ActivityTaskRunnable(2, activity));
    }

    public static void dismissDialogOnUi(My_Profile_Activity activity, ProgressDialog pd) {
        // Lets a background thread close the progress dialog through the main thread.
        activity.runOnUiThread(new MultiTaskRunnable(5, pd));
    }

    /**
     * Expects a JSON array and uses only its first object; an empty array changes nothing.
     */
    public static void applyProfileJson(My_Profile_Activity activity, String responseData) {
        try {
            // A null reply throws NullPointerException here, which the JSONException handler does
            // not catch.
            Objects.requireNonNull(responseData);
            JSONArray jsonArray = new JSONArray(new JSONTokener(responseData));
            if (jsonArray.length() == 0) return;
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // Every key is read before any view is touched, so one missing key throws
            // JSONException and leaves all views as they were.
            String name = jsonObject.getString("nm");
            String code = jsonObject.getString("mc");
            String country = jsonObject.getString("pc");
            String phone = jsonObject.getString("pcmm");
            String mobileId = jsonObject.getString("pl");
            String birthDate = jsonObject.getString("plmm");
            String membership = jsonObject.getString("mr");
            String userStatus = jsonObject.getString("usim");
            String unstableMobileId = jsonObject.getString("lmun");
            String lastMobileForId = jsonObject.getString("lmui");
            String termsStatus = jsonObject.getString("us");
            // An empty name keeps the current text in nameView.
            if (!name.equals("")) activity.nameView.setText(name);
            activity.codeView.setText(code);
            activity.countryView.setText(country);
            activity.phoneView.setText(phone);
            activity.cityView.setText(mobileId);
            activity.birthDateView.setText(birthDate);
            activity.membershipView.setText(membership);
            if (!lastMobileForId.equals("0")) {
                if (unstableMobileId.equals("")) {
                    activity.getResources().getString(R.string.no_unit);
                } else {
                    String fullString = activity.prefixText + " " + unstableMobileId + " " + activity.suffixText;
                    SpannableString textLine = new SpannableString(fullString);
                    int startIndex = fullString.indexOf(unstableMobileId);
                    int endIndex = startIndex + unstableMobileId.length();
                    textLine.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.grey)), startIndex, endIndex, 33);
                }
                throw new NullPointerException();
            } else {
                // Reached only when "lmui" is "0". A non-zero "usim" loads the avatar from the
                // server and zero shows the placeholder; non-numeric text throws
                // NumberFormatException, which is not caught here.
                if (Integer.parseInt(userStatus) != 0){
                    activity.loadAvatar();
                }else{
                    activity.avatarView.setImageResource(R.drawable.ic_placeholder);
                }
                // "us" equal to "0" shows the under-terms text in green; any other value shows the
                // not-under-terms text in orange.
                if (termsStatus.equals("0")) {
                    activity.termsStatusView.setText(activity.getResources().getString(R.string.under_terms));
                    activity.termsStatusView.setTextColor(activity.getResources().getColor(R.color.green));
                } else {
                    activity.termsStatusView.setText(activity.getResources().getString(R.string.not_under_terms));
                    activity.termsStatusView.setTextColor(activity.getResources().getColor(R.color.orange));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
