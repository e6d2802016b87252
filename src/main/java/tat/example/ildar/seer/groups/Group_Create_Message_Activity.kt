/*
 * Builds and uploads one group message. On start it fills the topic spinner, picks serverUrl and
 * mediaServer from the "server" extra, and sends two POST requests: one loads the group's hashtags
 * and one pre-creates the message on the server. Picked images are cropped or shrunk into a cache
 * JPEG and sent as multipart uploads to mediaServer. Picked videos are compressed first and then
 * uploaded. Each attachment goes into a numbered slot from 1 to 9, which selects its media view,
 * progress bar and upload file name. If the activity is destroyed while messageSent is false, it
 * sends a request to delete the pre-created message.
 */
package tat.example.ildar.seer.groups

import E3.ActivityLoaderRunnable
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.Configuration

import app.component.ServerRequest
import app.component.UrlParts

import app.listeners.ContentResetClickListener
import app.listeners.PermissionDialogClickListener
import app.listeners.MessageEmojiListener
import app.listeners.MiscClickListener
import app.listeners.PhotoEmojiClickListener
import app.listeners.VideoEmojiClickListener
import app.listeners.PermissionClickListener
import app.listeners.MessageHashtagListener
import app.listeners.VisibilityRunnable

import app.listeners2.ViewClickListener
import app.listeners2.FeedClickListener
import app.listeners2.ViewHideRunnable

import app.listeners3.SetResultRunnable
import app.listeners3.ActivityTaskRunnable
import app.listeners3.ProgressAndSetupRunnable
import app.listeners3.ViewVisibilityRunnable
import app.listeners3.GroupCreateSoundLoadListener
import app.listeners3.GroupCreateItemSelectedListener
import app.listeners3.ViewUpdateRunnable
import app.listeners3.TextOrMapRunnable

import D4.TextJoin
import S.VideoResultCallback
import V0.ImageResultCallback
import X0.MessageRunnable
import app.share.ShareUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import tat.example.ildar.seer.R

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.SoundPool
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MultiAutoCompleteTextView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import androidx.appcompat.app.AppCompatActivity
import app.transform.AvatarTransformation
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Each slot number from 1 to 9 has four matching view fields: a media view, a progress bar, a
 * caption and a thumbnail. The inner loader classes each create their own OkHttpClient and keep a
 * reference back to this activity for the callbacks they are handed to.
 */
class Group_Create_Message_Activity : AppCompatActivity() {
    /**
     * Uses MessageTokenizer, so autocomplete treats each run of text between spaces or newlines as
     * a single token.
     */
    lateinit var messageInput: MultiAutoCompleteTextView
    lateinit var mediaLayout: LinearLayout
    lateinit var previewLayout: LinearLayout
    lateinit var backButton: Button
    lateinit var sendButton: Button
    lateinit var postButton: Button

    /**
     * Base URL for the hashtag, pre-create, delete and avatar requests. Only a "server" extra of 1
     * or 2 assigns it, and any other value leaves it null.
     */
    @JvmField
    var serverUrl: String? = null
    @JvmField var unusedText: String? = null
    /**
     * Taken from the "groupid" extra and read with !! in every request body, so a missing extra
     * throws an exception when the first request is built.
     */
    @JvmField
    var groupId: String? = null
    var groupName: String? = null
    /**
     * Set to 1 when the current user token equals the "adminid" extra, otherwise 0. It is sent as
     * the admin_message form field of the pre-create request.
     */
    var isAdmin: Int = 0
    lateinit var typeSpinner: Spinner
    lateinit var imagePickerLauncher: ActivityResultLauncher<Intent>
    lateinit var videoPickerLauncher: ActivityResultLauncher<Intent>
    /**
     * Used as the prefix of every upload file name and as the message_id of the delete request.
     * While it is null, deleteMessage sends nothing.
     */
    @JvmField
    var messageId: String? = null
    @JvmField
    var toast: Toast? = null
    @JvmField
    var emptyString: String = ""
    lateinit var avatarView: ImageView
    /**
     * The nine media views are reached by slot number through getMediaView. Slot numbers outside 2
     * to 9 land on mediaView1.
     */
    lateinit var mediaView1: ImageView
    lateinit var mediaView2: ImageView
    lateinit var mediaView3: ImageView
    lateinit var mediaView4: ImageView
    lateinit var mediaView5: ImageView
    lateinit var mediaView6: ImageView
    lateinit var mediaView7: ImageView
    lateinit var mediaView8: ImageView
    lateinit var mediaView9: ImageView

    /**
     * Reached by slot number through getProgressBar, with the same fallback to slot 1 as the media
     * views.
     */
    lateinit var progressBar1: ProgressBar
    lateinit var progressBar2: ProgressBar
    lateinit var progressBar3: ProgressBar
    lateinit var progressBar4: ProgressBar
    lateinit var progressBar5: ProgressBar
    lateinit var progressBar6: ProgressBar
    lateinit var progressBar7: ProgressBar
    lateinit var progressBar8: ProgressBar
    lateinit var progressBar9: ProgressBar

    /**
     * Bound to the percent_progress_bar_N layout ids, one caption per slot.
     */
    lateinit var captionView1: TextView
    lateinit var captionView2: TextView
    lateinit var captionView3: TextView
    lateinit var captionView4: TextView
    lateinit var captionView5: TextView
    lateinit var captionView6: TextView
    lateinit var captionView7: TextView
    lateinit var captionView8: TextView
    lateinit var captionView9: TextView

    /**
     * uploadVideo picks one of these by slot number and passes it to the video upload callback.
     */
    lateinit var thumbnail1: ImageView
    lateinit var thumbnail2: ImageView
    lateinit var thumbnail3: ImageView
    lateinit var thumbnail4: ImageView
    lateinit var thumbnail5: ImageView
    lateinit var thumbnail6: ImageView
    lateinit var thumbnail7: ImageView
    lateinit var thumbnail8: ImageView
    lateinit var thumbnail9: ImageView

    /**
     * playSound makes a sound only while this is true.
     */
    @JvmField
    var soundEnabled: Boolean = false
    lateinit var soundPool: SoundPool
    /**
     * The sample id returned by soundPool.load in onCreate, which playSound uses to play the
     * sample.
     */
    var soundId: Int = 0
    lateinit var mainProgressBar: ProgressBar

    @JvmField
    var stringGrid: Array<Array<String>>? = null

    /**
     * onDestroy reads this flag; while it is false, leaving the screen deletes the pre-created
     * message on the server.
     */
    @JvmField
    var messageSent = false

    /**
     * Base URL for all media uploads: small and large images, thumbnails and videos. It is chosen
     * together with serverUrl from the "server" extra.
     */
    var mediaServer: String? = null

    /**
     * Opens the system picker for images. The result goes to ImageResultCallback through
     * imagePickerLauncher, so onCreate must have registered that launcher first.
     */
    fun pickImage() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        imagePickerLauncher.launch(intent)
    }

    /**
     * Same as pickImage but for videos. The result goes to VideoResultCallback through
     * videoPickerLauncher.
     */
    fun pickVideo() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "video/*"
        videoPickerLauncher.launch(intent)
    }

    @JvmField
    var extraCounter: Int = 0

    @JvmField var unusedCounter: Int = 0

    @JvmField var pendingCount: Int = 0

    /**
     * The order matters: the views are bound before any listener can touch them, and the two
     * result launchers are registered here, during creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.create_group_message)
        // ADJUST_RESIZE shrinks the layout so the input stays above the keyboard, and
        // STATE_VISIBLE opens the keyboard when the screen appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Keeps the display on while this screen is shown, including during compression and
        // uploads.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        messageInput = findViewById(R.id.input_message)
        messageInput.dropDownVerticalOffset = 10
        messageInput.dropDownHeight = 400
        // With a threshold of 1, suggestions appear after a single typed character of a token.
        messageInput.threshold = 1
        messageInput.setTokenizer(MessageTokenizer())

        mediaLayout = findViewById(R.id.media_layout)
        previewLayout = findViewById(R.id.preview_layout)
        backButton = findViewById(R.id.back_button)
        val actionButton = findViewById<Button>(2131361971)
        val photoButton = findViewById<Button>(R.id.photo_button)
        val videoButton = findViewById<Button>(R.id.video_button)
        postButton = findViewById(R.id.post_button)
        sendButton = findViewById(R.id.send_message_button)

        mainProgressBar = findViewById(R.id.main_progress_bar)

        progressBar1 = findViewById(R.id.progress_bar_1)
        progressBar2 = findViewById(R.id.progress_bar_2)
        progressBar3 = findViewById(R.id.progress_bar_3)
        progressBar4 = findViewById(R.id.progress_bar_4)
        progressBar5 = findViewById(R.id.progress_bar_5)
        progressBar6 = findViewById(R.id.progress_bar_6)
        progressBar7 = findViewById(R.id.progress_bar_7)
        progressBar8 = findViewById(R.id.progress_bar_8)
        progressBar9 = findViewById(R.id.progress_bar_9)

        thumbnail1 = findViewById(R.id.thumbnail1)
        thumbnail2 = findViewById(R.id.thumbnail2)
        thumbnail3 = findViewById(R.id.thumbnail3)
        thumbnail4 = findViewById(R.id.thumbnail4)
        thumbnail5 = findViewById(R.id.thumbnail5)
        thumbnail6 = findViewById(R.id.thumbnail6)
        thumbnail7 = findViewById(R.id.thumbnail7)
        thumbnail8 = findViewById(R.id.thumbnail8)
        thumbnail9 = findViewById(R.id.thumbnail9)

        captionView1 = findViewById(R.id.percent_progress_bar_1)
        captionView2 = findViewById(R.id.percent_progress_bar_2)
        captionView3 = findViewById(R.id.percent_progress_bar_3)
        captionView4 = findViewById(R.id.percent_progress_bar_4)
        captionView5 = findViewById(R.id.percent_progress_bar_5)
        captionView6 = findViewById(R.id.percent_progress_bar_6)
        captionView7 = findViewById(R.id.percent_progress_bar_7)
        captionView8 = findViewById(R.id.percent_progress_bar_8)
        captionView9 = findViewById(R.id.percent_progress_bar_9)

        val usernameView = findViewById<TextView>(R.id.username_view)
        avatarView = findViewById(R.id.avatar_view)
        mediaView1 = findViewById(R.id.media_view_1)
        mediaView2 = findViewById(R.id.media_view_2)
        mediaView3 = findViewById(R.id.media_view_3)
        mediaView4 = findViewById(R.id.media_view_4)
        mediaView5 = findViewById(R.id.media_view_5)
        mediaView6 = findViewById(R.id.media_view_6)
        mediaView7 = findViewById(R.id.media_view_7)
        mediaView8 = findViewById(R.id.media_view_8)
        mediaView9 = findViewById(R.id.media_view_9)

        // The first entry is an empty string, so spinner position 0 means no topic and positions 1
        // to 17 are the 17 topic strings, making 18 entries in all.
        val mLangs = arrayOf("",
            resources.getString(R.string.public_cinematography),
            resources.getString(R.string.public_music),
            resources.getString(R.string.public_sport),
            resources.getString(R.string.public_technology),
            resources.getString(R.string.public_art),
            resources.getString(R.string.public_automobiles),
            resources.getString(R.string.public_photography),
            resources.getString(R.string.public_animals),
            resources.getString(R.string.public_books),
            resources.getString(R.string.public_animation),
            resources.getString(R.string.public_mobile_software),
            resources.getString(R.string.public_computers),
            resources.getString(R.string.public_electronics),
            resources.getString(R.string.public_fishing_and_hunting),
            resources.getString(R.string.public_fitness),
            resources.getString(R.string.public_cooking),
            resources.getString(R.string.public_psychology))
        val anSpinner: ArrayAdapter<String> = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mLangs)
        anSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        typeSpinner = findViewById(R.id.message_type_spinner)

        typeSpinner.adapter = anSpinner
        // Spinner selections are reported to GroupCreateItemSelectedListener, which receives this
        // activity.
        typeSpinner.onItemSelectedListener = GroupCreateItemSelectedListener(this)

        sendButton.setOnClickListener(ContentResetClickListener(this, 2))

        val tapTarget1View = findViewById<TextView>(R.id.tap_target_1)
        val tapTarget2View = findViewById<TextView>(R.id.tap_target_2)
        val tapTarget3View = findViewById<TextView>(R.id.tap_target_3)
        val tapTarget4View = findViewById<TextView>(R.id.tap_target_4)

        tapTarget1View.setOnClickListener(MessageEmojiListener(this, 2))
        tapTarget2View.setOnClickListener(MiscClickListener(this, 2))
        tapTarget3View.setOnClickListener(PhotoEmojiClickListener(this, 2))
        tapTarget4View.setOnClickListener(VideoEmojiClickListener(this, 2))

        val intent = intent
        // A missing "server" extra defaults to 1, which selects main_server and
        // green_media_server.
        val serverType = intent.getIntExtra("server", 1)
        groupId = intent.getStringExtra("groupid")
        groupName = intent.getStringExtra("groupname")
        val adminId = intent.getStringExtra("adminid")
        val username = intent.getStringExtra("username")
        // A missing "adminid" extra is null, which never equals the token, so isAdmin becomes 0.
        if(getUserToken() == adminId){
            isAdmin = 1
        } else {
            isAdmin = 0
        }

        messageInput.requestFocus()

        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(messageInput, InputMethodManager.SHOW_IMPLICIT)

        // SoundPool loads samples asynchronously, and the finished load is reported to
        // GroupCreateSoundLoadListener, registered just below.
        soundPool = SoundPool.Builder().build()

        soundPool.setOnLoadCompleteListener(GroupCreateSoundLoadListener(this))

        soundId = soundPool.load(this, R.raw.button_1, 1)

        val mainServer = resources.getString(R.string.main_server)
        val localServer = resources.getString(R.string.local_server)

        val mainMedia = resources.getString(R.string.green_media_server)
        val localMedia = resources.getString(R.string.main_media_server)

        // Type 1 pairs main_server with green_media_server, and type 2 pairs local_server with
        // main_media_server.
        if (serverType == 1) {
            serverUrl = mainServer
            mediaServer = mainMedia
        } else if (serverType == 2) {
            serverUrl = localServer
            mediaServer = localMedia
        }

        // Запрос на хэштеги группы

        val hashtagsClient = HashtagsLoader()
        // The hashtag request sends the form fields user_id, group_id, control="0" and
        // return_coor="0" as multipart form data.
        val urlEncodedFormBody = MultipartBody.Builder()
        val formType = MultipartBody.FORM
        urlEncodedFormBody.setType(formType)
        urlEncodedFormBody.addFormDataPart("user_id", getUserToken())
        urlEncodedFormBody.addFormDataPart("group_id", groupId!!)
        urlEncodedFormBody.addFormDataPart("control", "0")
        urlEncodedFormBody.addFormDataPart("return_coor", "0")
        val hashtagBody = urlEncodedFormBody.build()
        val hashtagBuilder = Request.Builder()
        // ServerRequest.setUrl is given serverUrl, the endpoint path and the builder. The method
        // and body are added to the builder afterwards.
        ServerRequest.setUrl(StringBuilder(), serverUrl, "groups/hashtags/load_hashtags.php", hashtagBuilder)
        hashtagBuilder.method("POST", hashtagBody)
        val get = hashtagBuilder.build()

        // The request is enqueued, so it runs off the main thread. The callback gets the
        // HashtagsLoader, whose fields lead back to this activity.
        hashtagsClient.client.newCall(get).enqueue(GroupHashTagLoadCallback(hashtagsClient))

        backButton.setOnClickListener(ViewClickListener(this, 2))

        actionButton.setOnClickListener(FeedClickListener(this, 1))

        photoButton.setOnClickListener(PermissionClickListener(2, this))

        videoButton.setOnClickListener(PermissionDialogClickListener(this, 2))

        usernameView.text = username

        // The first three characters of the token form a subfolder of the avatar path. For
        // example, token "abc123" gives ".../images/users/avatars/small/abc/abc123.jpg". A token
        // shorter than three characters makes substring throw.
        val middleId = getUserToken().substring(0, 3)

        val place71 = Picasso.get()
        val path71 = StringBuilder()
        UrlParts.append(path71, serverUrl, "images/users/avatars/small/", middleId, "/")
        val request71 = place71.load(path71.append(getUserToken()).append(".jpg").toString())
        request71.placeholder(R.drawable.no_image_small)
        // With NO_STORE for both memory and network, Picasso keeps this avatar out of its memory
        // and disk caches.
        request71.memoryPolicy(MemoryPolicy.NO_STORE)
        request71.networkPolicy(NetworkPolicy.NO_STORE)
        request71.transform(AvatarTransformation())
        request71.into(avatarView, null)

        // registerForActivityResult must run before the activity reaches STARTED, which is why
        // both launchers are created here in onCreate.
        videoPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VideoResultCallback(this, 1))

        imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImageResultCallback(this))

        postButton.setOnClickListener(MessageHashtagListener(this, 2))

        // Запрос на предварительное создание сообщения (в момент загрузки страницы)

        val preCreateClient = PreCreateMessageLoader()
        // The pre-create request runs as soon as the page loads. It sends user, group id, group
        // name, the admin flag and the chosen media server; the !! reads throw if groupName or
        // mediaServer is null.
        val preCreateFormBody = MultipartBody.Builder()
        preCreateFormBody.setType(formType)
        preCreateFormBody.addFormDataPart("user_id", getUserToken())
        preCreateFormBody.addFormDataPart("group_id", groupId!!)
        preCreateFormBody.addFormDataPart("group_name", groupName!!)
        preCreateFormBody.addFormDataPart("admin_message", isAdmin.toString())
        preCreateFormBody.addFormDataPart("media_server", mediaServer!!)
        val preCreateBody = preCreateFormBody.build()
        val preCreateBuilder = Request.Builder()
        ServerRequest.setUrl(StringBuilder(), serverUrl, "groups/messages/pre_create_message.php", preCreateBuilder)
        preCreateBuilder.method("POST", preCreateBody)
        val warmup = preCreateBuilder.build()

        // The response goes to GroupMessageIdCallback together with the loader, which carries a
        // reference to this activity.
        preCreateClient.client.newCall(warmup).enqueue(GroupMessageIdCallback(preCreateClient))
    }

    /**
     * The deleteMessage argument is only written to the log. The value 5 here and 4 in
     * onBackPressed tell the two call sites apart.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!messageSent) {
            DeleteMessageTask().deleteMessage(5)
        }
    }

    /**
     * Request code 808 leads to the image picker and 909 to the video picker, each only when the
     * first result is PERMISSION_GRANTED. An empty result array, as happens when the request is
     * interrupted, does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 808) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage()
            }
        } else if (requestCode == 909) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickVideo()
            }
        }
    }

    /**
     * Chooses a scale factor from the size class of the video. Because each test needs both sides
     * under the bound, the larger side decides. For 1280x720: 1280 is below 1920 but not below
     * 1280, so the factor is 0.75, giving 960 and 540. Rounding down to a multiple of 16 then
     * gives 960x528. A 4K video gets a factor of 0.2.
     */
    fun compressVideos(
        context: Context,
        activity: Activity,
        uriList: ArrayList<Uri>,
        width: Int,
        height: Int,
        videoNum: Int,
        progressCrutch: TextView
    ) {
        val percentage: Double = if (width < 3840 && height < 3840) {
            if (width < 1920 && height < 1920) {
                if (width < 1280 && height < 1280) {
                    if (width < 960 && height < 960) {
                        0.9
                    } else {
                        0.95
                    }
                } else {
                    0.75
                }
            } else {
                0.5
            }
        } else {
            0.2
        }
        // Sizes are rounded down to a multiple of 16
        var widthLocal: Int = ((width * percentage / 16).toInt()) * 16
        var heightLocal: Int = ((height * percentage / 16).toInt()) * 16
        // Swapping puts the larger value in widthLocal. For example, a portrait 1080x1920 scales
        // by 0.5 to 528 and 960 and becomes widthLocal=960, heightLocal=528. The config then
        // receives the smaller value first and the larger second.
        if (heightLocal > widthLocal) {
            val temp1: Int = widthLocal
            widthLocal = heightLocal
            heightLocal = temp1
        }
        // This is the name constant for the public Movies directory, passed to the compressor as
        // its save location.
        val video = Environment.DIRECTORY_MOVIES
        // Every event posts its view change through activity.runOnUiThread, so progressCrutch is
        // only touched on the main thread whatever thread the compressor reports on.
        val callback = object : CompressionListener {
            override fun onStart(index: Int) {
                val del = ViewHideRunnable(1, progressCrutch)
                activity.runOnUiThread(del)
            }

            override fun onProgress(index: Int, v: Float) {
                // The progress value is rounded and capped at 100. For example, 99.6 shows as
                // "100%", and 103.2 rounds to 103, which is capped to "100%".
                var fProg = Math.round(v)
                if (fProg > 100) fProg = 100
                val s = "$fProg%"
                val prog = TextOrMapRunnable(progressCrutch, 0, s)
                activity.runOnUiThread(prog)
            }

            override fun onFailure(index: Int, failureMessage: String) {
                val del = ViewUpdateRunnable(1, progressCrutch)
                activity.runOnUiThread(del)
            }

            // Treats s as the path of the compressed file and passes it to uploadVideo with the
            // slot this compression was started for. The upload is started from the callback,
            // before the caption update is posted.
            override fun onSuccess(i: Int, l: Long, s: String) {
                Log.d("TAGG", "videoCompress i: $i")
                Log.d("TAGG", "videoCompress l: $l")
                Log.d("TAGG", "videoCompress s: $s")
                uploadVideo(videoNum, s)
                val prog = VisibilityRunnable(2, progressCrutch)
                activity.runOnUiThread(prog)
            }

            override fun onCancelled(index: Int) {
                val del = ActivityLoaderRunnable(1, progressCrutch)
                activity.runOnUiThread(del)
            }
        }

        // Compression settings
        val config = Configuration(VideoQuality.VERY_LOW, 30, false, 250, false, true,
            heightLocal.toDouble(), widthLocal.toDouble())

        // Each selected video gets its own compression run sharing one callback and one config,
        // so progress and completion for every item land on the same progressCrutch view and the
        // same videoNum slot.
        VideoCompressor.start(context, uriList, false, video, callback, config)
    }

    /**
     * Read from the content resolver on each call. It serves as user_id in every request and as
     * the avatar file name.
     */
    fun getUserToken(): String {
        return ShareUtils.buildTokenAlt(contentResolver)
    }

    /**
     * Posts a MessageRunnable instead of touching views directly, so this can be called from
     * network callback threads.
     */
    fun showMessage(str: String) {
        val del = MessageRunnable(this, 1, str)
        runOnUiThread(del)
    }



    /**
     * Each instance creates its own OkHttpClient, and onDestroy and onBackPressed each create a
     * new instance.
     */
    inner class DeleteMessageTask {
        val client: OkHttpClient = OkHttpClient()

        /**
         * The code argument is only logged. Nothing is sent until messageId has been set, so
         * leaving before the pre-create response arrives sends no delete request.
         */
        fun deleteMessage(code: Int) {

            Log.d("ooo", code.toString())

            if (messageId == null) return
            val urlEncodedFormBody = MultipartBody.Builder()
            urlEncodedFormBody.setType(MultipartBody.FORM)
            urlEncodedFormBody.addFormDataPart("user_id", getUserToken())
            urlEncodedFormBody.addFormDataPart("message_id", messageId!!)
            urlEncodedFormBody.addFormDataPart("group_id", groupId!!)
            val deleteBody = urlEncodedFormBody.build()
            val requestBuilder = Request.Builder()
            ServerRequest.setUrl(StringBuilder(), serverUrl, "groups/messages/delete_message.php", requestBuilder)
            requestBuilder.method("POST", deleteBody)
            val warmup = requestBuilder.build()
            // The delete request is fire-and-forget from this point; its response goes to
            // NoOpCallback3.
            client.newCall(warmup)
                .enqueue(NoOpCallback3())
        }
    }



    inner class PreCreateMessageLoader {
        /**
         * Passed to GroupMessageIdCallback, which reaches the activity through the activity field.
         */
        val client: OkHttpClient = OkHttpClient()
        @JvmField val activity: Group_Create_Message_Activity = this@Group_Create_Message_Activity
    }

    inner class PlaceholderLoader {
        @JvmField val client: OkHttpClient = OkHttpClient()
        @JvmField val activity: Group_Create_Message_Activity = this@Group_Create_Message_Activity
    }


    /*
        Loads the group hashtags
    */

    inner class HashtagsLoader {
        /**
         * Both activity and outer hold the same enclosing activity instance.
         */
        val client: OkHttpClient = OkHttpClient()
        @JvmField val activity: Group_Create_Message_Activity = this@Group_Create_Message_Activity
        @JvmField val outer: Group_Create_Message_Activity = this@Group_Create_Message_Activity
    }

    // -----
    // Attach images
    // -----

    inner class ImageUploadLoader {
        /**
         * Created freshly for each uploadImage call and passed to GroupImageUploadCallback.
         */
        val client: OkHttpClient = OkHttpClient()
        @JvmField val activity: Group_Create_Message_Activity = this@Group_Create_Message_Activity
    }

    // Big images

    inner class LargeImageUploader {
        /**
         * Passed as this uploader to GroupImageLoadCallback2 together with the slot's progress bar
         * and media view.
         */
        val client: OkHttpClient = OkHttpClient()
        @JvmField val activity: Group_Create_Message_Activity = this@Group_Create_Message_Activity

        /**
         * Resizes with flag=false: no crop, the longest side capped at 1800 and JPEG quality 40.
         * The result goes to the large-image endpoint. The bitmap work runs on the calling thread,
         * and only the network call is enqueued.
         */
        fun uploadLargeImage(path: String, num: Int, progress: ProgressBar, progressView: ImageView) {

            val mediaNumStr = TextJoin.join(num, "_")

            // Resize first
            val resizedImage = resizeImage(path, num, false)

            // Takes the text after the last dot, for example "/x/photo.png" gives "png". The file
            // name uses this extension even though resizeImage writes JPEG data.
            val extension = path.substring(path.lastIndexOf(".") + 1)

            // The file name joins messageId, the TextJoin.join(num, "_") suffix and the extension,
            // so one message's slots get distinct names.
            val bFileName: String = "$messageId" + "$mediaNumStr" + "." + extension

            val formBuilder = MultipartBody.Builder()
            formBuilder.setType(MultipartBody.FORM)
            val part = MultipartBody.Part.createFormData("image", bFileName,
                resizedImage.asRequestBody("image/*".toMediaTypeOrNull()))
            formBuilder.addPart(part)
            val formBody = formBuilder.build()

            val requestBuilder = Request.Builder()
            ServerRequest.setUrl(StringBuilder(), mediaServer, "groups/messages/upload_large_message_image.php", requestBuilder)
            requestBuilder.method("POST", formBody)

            val get =  requestBuilder.build()

            client.newCall(get).enqueue(GroupImageLoadCallback2(this, progress, progressView))
        }
    }

    /**
     * Returns without doing anything if the file is missing. Otherwise it shows the local file in
     * the slot with a centered square crop, makes the progress bar visible, and builds a
     * 1000x1000, quality-20 JPEG with resizeImage(flag=true) before uploading it to the
     * small-image endpoint.
     */
    fun uploadImage(num: Int, path: String) {
        val file = File(path)
        if (file.exists()) {
            val place = Picasso.get()
            val request = place.load(file)
            request.placeholder(R.drawable.no_image_large)
            request.transform(CircleCropTransformation())
            request.into(getMediaView(num), null)

            val client = ImageUploadLoader()
            val progressBar = getProgressBar(num)
            val progressView = getMediaView(num)
            val mediaNumStr = TextJoin.join(num, "_")
            runOnUiThread(ViewVisibilityRunnable(0, progressBar))
            val resizedImage = resizeImage(path, num, true)
            val extension = path.substring(path.lastIndexOf(".") + 1)
            val filename: String = "$messageId" + "$mediaNumStr" + "." + extension

            val formBuilder = MultipartBody.Builder()
            formBuilder.setType(MultipartBody.FORM)
            val part = MultipartBody.Part.createFormData(
                "image", filename,
                resizedImage.asRequestBody("image/*".toMediaTypeOrNull())
            )
            formBuilder.addPart(part)
            val formBody = formBuilder.build()
            val requestBuilder = Request.Builder()
            ServerRequest.setUrl(StringBuilder(), mediaServer, "groups/messages/upload_small_message_image.php", requestBuilder)
            requestBuilder.method("POST", formBody)

            val get =  requestBuilder.build()

            // The callback receives the loader, progress bar, original path, slot number and media
            // view.
            client.client.newCall(get).enqueue(GroupImageUploadCallback(client, progressBar, path, num, progressView))
        }
    }


    /**
     * Crops the centered square of the bitmap; for a 1200x800 source: size=800, x=200, y=0. When a
     * new bitmap is created, the source is recycled, as Picasso requires of transformations that
     * return a different bitmap.
     */
    class CircleCropTransformation : Transformation {
        override fun transform(source: Bitmap): Bitmap {
            val size: Int = Math.min(source.width, source.height)
            val x = (source.width - size) / 2
            val y = (source.height - size) / 2
            val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
            if (squaredBitmap != source) {
                source.recycle()
            }
            return squaredBitmap
        }

        /**
         * Picasso uses this key in its cache key for the transformed result. Every instance
         * returns the same "circle" key.
         */
        override fun key(): String {
            return "circle"
        }
    }

    inner class VideoLoader {
        val client: OkHttpClient = OkHttpClient()
        @JvmField val activity: Group_Create_Message_Activity = this@Group_Create_Message_Activity
    }

    /**
     * Uploads the file at path as it is, with no resizing. Slot numbers 2 to 9 choose their own
     * thumbnail, and any other number, including 0 or 10, uses slot 1's views. A missing file
     * means nothing is uploaded.
     */
    fun uploadVideo(num: Int, path: String) {
        val file = File(path)
        if (file.exists()) {
            val client = VideoLoader()
            val progressBar = getProgressBar(num)
            val progressView = getMediaView(num)
            val thumbView = if(num == 2){
                thumbnail2
            } else if(num == 3){
                thumbnail3
            } else if(num == 4){
                thumbnail4
            } else if(num == 5){
                thumbnail5
            } else if(num == 6){
                thumbnail6
            } else if(num == 7){
                thumbnail7
            } else if(num == 8){
                thumbnail8
            } else if(num == 9) {
                thumbnail9
            } else {
                thumbnail1
            }

            val mediaNumStr = TextJoin.join(num, "_")
            runOnUiThread(ViewVisibilityRunnable(0, progressBar))

            val videoFile = File(path)
            val extension = path.substring(path.lastIndexOf(".") + 1)
            val filename: String = "$messageId" + mediaNumStr + "." + extension

            val videoBody = videoFile.asRequestBody("video/*".toMediaTypeOrNull())

            val formBuilder = MultipartBody.Builder()
            formBuilder.setType(MultipartBody.FORM)
            val part = MultipartBody.Part.createFormData(
                "video", filename,
                videoBody
            )
            formBuilder.addPart(part)
            val formBody = formBuilder.build()

            val build = Request.Builder()
            ServerRequest.setUrl(StringBuilder(), mediaServer, "groups/messages/upload_message_video.php", build)
            build.method("POST", formBody)
            val get =  build.build()

            // GroupAvatarLoadCallback receives the slot's progress bar, media view and thumbnail
            // view so it can update them once the upload finishes.
            client.client.newCall(get).enqueue(GroupAvatarLoadCallback(client, progressBar, progressView, thumbView))
        }
    }


    /**
     * Despite its name, the parameter is a slot number. Values 2 to 9 select their own view, and
     * everything else returns mediaView1.
     */
    fun getMediaView(progressBar: Int): ImageView {
        return if (progressBar == 2) {
            mediaView2
        } else if (progressBar == 3) {
            mediaView3
        } else if (progressBar == 4) {
            mediaView4
        } else if (progressBar == 5) {
            mediaView5
        } else if (progressBar == 6) {
            mediaView6
        } else if (progressBar == 7) {
            mediaView7
        } else if (progressBar == 8) {
            mediaView8
        } else if (progressBar == 9) {
            mediaView9
        } else {
            mediaView1
        }
    }

    /**
     * Maps a slot number to its progress bar in the same way as getMediaView, falling back to
     * progressBar1.
     */
    fun getProgressBar(progressBar: Int): ProgressBar {
        return if (progressBar == 2) {
            progressBar2
        } else if (progressBar == 3) {
            progressBar3
        } else if (progressBar == 4) {
            progressBar4
        } else if (progressBar == 5) {
            progressBar5
        } else if (progressBar == 6) {
            progressBar6
        } else if (progressBar == 7) {
            progressBar7
        } else if (progressBar == 8) {
            progressBar8
        } else if (progressBar == 9) {
            progressBar9
        } else {
            progressBar1
        }
    }

    // ------
    // Create thumbnail
    // ------

    inner class ThumbnailLoader {
        /**
         * Passed to GroupActionFailureCallback once the thumbnail upload is enqueued.
         */
        val client: OkHttpClient = OkHttpClient()
        @JvmField val activity: Group_Create_Message_Activity = this@Group_Create_Message_Activity
    }

    /**
     * Grabs a frame from the video and writes it as a quality-100 JPEG to cacheDir/<num>.jpg, for
     * example ".../cache/3.jpg" for slot 3. It shows that file in the slot, then lets resizeImage
     * read and overwrite the same file as a 1000x1000 square before uploading it to the
     * small-image endpoint.
     */
    @Throws(IOException::class)
    fun uploadVideoThumbnail(num: Int, path: String) {

        val file = File(path)
        if (file.exists()) {
            val client = ThumbnailLoader()

            val retriever = MediaMetadataRetriever()

            var bitmap: Bitmap? = null
            try {
                retriever.setDataSource(path)
                // getFrameAtTime takes microseconds, so 5 asks for a frame from the very start of
                // the video.
                val frameAtTime =
                    retriever.getFrameAtTime(5)

                bitmap = frameAtTime
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val thumbPath = this.cacheDir.toString() + File.separator + "$num" + ".jpg"
            val myThumbFile = File(thumbPath)
            val stream = ByteArrayOutputStream()

            // If the retriever failed above, bitmap is still null and the return skips
            // uploading a thumbnail.
            if (bitmap == null) return
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            val byteArr = stream.toByteArray()

            val fou = FileOutputStream(myThumbFile)
            fou.write(byteArr)
            fou.flush()
            fou.close()

            val uri = Uri.fromFile(myThumbFile)
            val thumbUri = uri.toString()

            val picasso = Picasso.get()
            val request = picasso.load(myThumbFile)
            // Skipping both caches keeps Picasso from showing an older bitmap, because the same
            // <num>.jpg path is rewritten every time that slot is used.
            request.networkPolicy(NetworkPolicy.NO_STORE)
            request.memoryPolicy(MemoryPolicy.NO_STORE)
            request.transform(CircleCropTransformation())
            request.into(getMediaView(num), null)

            val mediaNumStr = TextJoin.join(num, "_")

            val resizedImage = resizeImage(thumbPath, num, true)
            // The extension comes from the thumbnail's file URI, which always ends in ".jpg", so
            // the upload name ends in "jpg".
            val extension = thumbUri.substring(thumbUri.lastIndexOf(".") + 1)

            val bFileName: String = "$messageId" + "$mediaNumStr" + "." + extension

            val formBuilder = MultipartBody.Builder()
            formBuilder.setType(MultipartBody.FORM)
            val part = MultipartBody.Part.createFormData(
                "image", bFileName,
                resizedImage.asRequestBody("image/*".toMediaTypeOrNull())
            )
            formBuilder.addPart(part)
            val formBody = formBuilder.build()

            val requestBuilder = Request.Builder()
            ServerRequest.setUrl(StringBuilder(), mediaServer, "groups/messages/upload_small_message_image.php", requestBuilder)
            requestBuilder.method("POST", formBody)

            val get =  requestBuilder.build()

            client.client.newCall(get).enqueue(GroupActionFailureCallback(client))
        }

    }

    // -----
    // Resize image
    // -----

    fun resizeImage(path: String, i: Int, flag: Boolean): File {
        // Holds whichever bitmap the current step produced: decoded, cropped, then scaled.
        var resultBitmap: Bitmap
        // The output path depends only on the slot number, so all image and thumbnail work for one
        // slot writes to and returns the same cache file.
        val thumbPath = this.cacheDir.toString() + File.separator + "$i" + ".jpg"
        val myThumbFile = File(thumbPath)
        // Any exception, including a null decode from BitmapFactory assigned to a non-null type,
        // is printed and swallowed. The File is still returned, so it may hold an older image or
        // not exist.
        try {
            if (flag) {
                // Creating a square image
                val myBitmap: Bitmap = BitmapFactory.decodeFile(path)
                // For a 4000x3000 photo: squareSize=3000, xCoordinate=500, yCoordinate=0. The
                // 3000x3000 crop is then scaled to 1000x1000.
                val squareSize: Int = Math.min(myBitmap.width, myBitmap.height)
                val xCoordinate = (myBitmap.width - squareSize) / 2
                val yCoordinate = (myBitmap.height - squareSize) / 2
                resultBitmap = Bitmap.createBitmap(
                    myBitmap, xCoordinate, yCoordinate, squareSize, squareSize
                )
                if (resultBitmap != myBitmap) {
                    myBitmap.recycle()
                }

                // Final resize
                resultBitmap =
                    Bitmap.createScaledBitmap(resultBitmap, 1000, 1000, false)
            } else {
                resultBitmap = BitmapFactory.decodeFile(path)

                // Limit the longest side
                val maxDimension = Math.max(resultBitmap.width, resultBitmap.height)
                val dimension = 1800

                if (maxDimension > dimension) {
                    if (resultBitmap.width > resultBitmap.height) {
                        resultBitmap = Bitmap.createScaledBitmap(
                            resultBitmap,
                            dimension,
                            Math.round(
                                dimension.toDouble() / (resultBitmap.width.toDouble() / resultBitmap.height.toDouble())
                            ).toInt(),
                            false
                        )
                    } else if (resultBitmap.height > resultBitmap.width) {
                        resultBitmap = Bitmap.createScaledBitmap(
                            resultBitmap,
                            Math.round(
                                dimension.toDouble() / (resultBitmap.height.toDouble() / resultBitmap.width.toDouble())
                            ).toInt(),
                            dimension,
                            false
                        )
                    } else {
                        resultBitmap = Bitmap.createScaledBitmap(resultBitmap, dimension, dimension, false)
                    }
                }
            }

            val stream = ByteArrayOutputStream()

            // Square thumbnails are written at JPEG quality 20 and large images at quality 40.
            if (flag) {
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 20, stream)
            } else {
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream)
            }
            val byteArr = stream.toByteArray()

            val fou = FileOutputStream(myThumbFile)
            fou.write(byteArr)
            fou.flush()
            fou.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return myThumbFile
    }

    /**
     * Does not call super.onBackPressed, so the default finish does not happen here. Instead it
     * plays the click sound, sends the delete request (logged as code 4) and passes false to
     * setLoading.
     */
    override fun onBackPressed() {
        playSound()
        DeleteMessageTask().deleteMessage(4)
        setLoading(false)
    }

    /**
     * Treats any run of characters between spaces or newlines as one token. The Tokenizer methods
     * decide which text is replaced by an autocomplete suggestion and what is appended after it.
     */
    class MessageTokenizer : MultiAutoCompleteTextView.Tokenizer {
        /**
         * The start is the first character after the nearest space or newline before the cursor:
         * the start of the whole word.
         */
        override fun findTokenStart(text: CharSequence?, cursor: Int): Int {
            // For "hi #ca" with the cursor at 6, the scan moves left past 'a', 'c' and '#' and
            // stops at the space at index 2, returning 3. A cursor at 0 returns 0.
            if (cursor > 0) {
                var i = cursor
                while (i > 0 && text!![i - 1] != ' ' && text[i - 1] != '\n') {
                    i--
                }
                return i
            }

            return cursor
        }

        /**
         * Returns the index of the first space or newline at or after the cursor, or the text
         * length when there is none.
         */
        override fun findTokenEnd(text: CharSequence?, cursor: Int): Int {
            var i = cursor
            val len = text!!.length

            while (i < len) {
                if (text[i] == ' ' || text[i] == '\n') {
                    return i
                } else {
                    i++
                }
            }

            return len
        }

        /**
         * First counts back over trailing spaces. If the last character that is not a space is a
         * newline, the text is returned unchanged.
         */
        override fun terminateToken(text: CharSequence?): CharSequence? {
            var i = text!!.length
            while (i > 0 && text[i - 1] == ' ') {
                i--
            }
            if (i > 0 && (text[i - 1] == ' ' || text[i - 1] == '\n')) {
                return text
            }
            if (text is Spanned) {
                var sp = SpannableString("")
                if (i > 0 && text[i - 1] == ' ') {
                    sp = SpannableString("$text ")
                } else if (i > 0 && text[i - 1] == '\n') {
                    sp = SpannableString("$text\n")
                }
                TextUtils.copySpansFrom(text, 0, text.length,
                    Any::class.java, sp, 0)
                return sp
            }
            if (i > 0 && text[i - 1] == ' ') {
                return "$text "
            }
            // A plain-text token gets one space appended, for example "#cats" becomes "#cats ".
            return "$text "
        }
    }

    /**
     * Plays at 0.12 volume on both channels, priority 1, with no repeat (loop 0) and normal rate
     * (1).
     */
    fun playSound() {
        if(soundEnabled){
            soundPool.play(soundId, 0.12F, 0.12F, 1, 0, 1F)
        }
    }

    /**
     * Posts SetResultRunnable to the main thread, so it can be called from any thread.
     */
    fun setLoading(visible: Boolean) {
        runOnUiThread(SetResultRunnable(this, visible))
    }

    companion object {

        @JvmField
        val DEFAULT_VALUE: Int = 0

        /**
         * Posts ProgressAndSetupRunnable for the given bar onto the activity's main thread.
         */
        @JvmStatic
        fun hideProgress(den: Group_Create_Message_Activity, progressBar: ProgressBar) {
            den.runOnUiThread(ProgressAndSetupRunnable(0, progressBar))
        }


        /**
         * Posts ActivityTaskRunnable for the activity onto its main thread.
         */
        @JvmStatic
        fun refreshView(den: Group_Create_Message_Activity) {
            den.runOnUiThread(ActivityTaskRunnable(0, den))
        }

        // Reads the width or height of the video's first frame, 0 on failure
        @JvmStatic
        @Throws(IOException::class)
        fun getMediaDimension(mediaFile: File, dimension: String): Int {
            var mediaMetadataRetriever: MediaMetadataRetriever? = null
            var inputStream: FileInputStream? = null
            // Any dimension string other than "width" returns the height. A null frame makes !!
            // throw, which the RuntimeException branch turns into 0.
            return try {
                mediaMetadataRetriever = MediaMetadataRetriever()
                inputStream = FileInputStream(mediaFile.absolutePath)
                // The source is set through the file descriptor of an open FileInputStream. The
                // finally block closes that stream and releases the retriever on every path,
                // including the failure paths that return 0.
                mediaMetadataRetriever.setDataSource(inputStream.fd)
                val bitmap: Bitmap? = mediaMetadataRetriever.frameAtTime
                if (dimension == "width") {
                    bitmap!!.width
                } else {
                    bitmap!!.height
                }
            } catch (runtimeException: RuntimeException) {
                runtimeException.printStackTrace()
                0
            } catch (iOException: IOException) {
                iOException.printStackTrace()
                0
            } finally {
                mediaMetadataRetriever?.release()
                inputStream?.close()
            }
        }
    }
}
