/*
 * Runs the app's map screen. It tracks the user's position, loads the markers around it, shows the
 * selected marker's info and comments in a bottom sheet, and speaks voice alerts. onCreate reads
 * settings and links, lets helper runnables build the views, map and location, and copies their
 * results into alias fields. It then starts a one-second tick that checks for updates and nearby
 * users once a minute. Every request goes through post() on an OkHttp thread, and UI work is
 * posted back with runOnUiThread. The busy flag and the sheet state (5 hidden, 4 collapsed) decide
 * whether a marker reload starts now or waits.
 */
package tat.example.ildar.seer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.component.ServerRequest;
import app.controls.MainThreadRunnable;
import app.listeners.ActivityRunnable;
import app.listeners.CommentLikeTask;
import app.listeners.CommentSubmitListener;
import app.listeners.DeleteCommentClickListener;
import app.listeners.DelayedUiRunnable;
import app.listeners.DialogCancelListener;
import app.listeners.DismissAndResetListener;
import app.listeners.FeedLoadTask;
import app.listeners.GoogleSignInStarter;
import app.listeners.GroupChangeClickListener;
import app.listeners.ItemClickListener;
import app.listeners.LocationConfirmListener;
import app.listeners.LocationSettingsListener;
import app.listeners.LocationUpdateListener;
import app.listeners.MainActivityInitRunnable;
import app.listeners.MainActivityInitializer;
import app.listeners.MainActivityTask;
import app.listeners.MainActivityTaskRunnable;
import app.listeners.MainDismissClickListener;
import app.listeners.MapFragmentInitializer;
import app.listeners.MapOverlayTask;
import app.listeners.MapPointClickListener;
import app.listeners.ModeClickListener;
import app.listeners.OpenAppSettingsListener;
import app.listeners.SoundPlayRunnable;
import app.listeners.TermsCheckListener;
import app.listeners.ToastShowTask;
import app.listeners.ViewOrSoundRunnable;
import app.listeners.InterstitialShowListener;
import app.listeners.BannerAdListener;
import app.share.ShareUtils;
import tat.example.ildar.seer.cities.City_Create_Message_Activity;
import tat.example.ildar.seer.cities.Cities_List_Activity;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.groups.Groups_List_Activity;
import tat.example.ildar.seer.menu.Menu_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

/**
 * The map screen (launcher). Its setup is done by MainActivityInitializer (views, listeners, sounds, TTS),
 * MapFragmentInitializer + MapReadyListener (map) and MainActivityInitRunnable (location, settings, filters);
 * the inner classes send the screen's requests, whose answers go to the callbacks in this package.
 */
public class Main_Activity extends AppCompatActivity {
    public static int REQUEST_CODE;
    public static int bruteNums;
    public static int defaultCode;
    public static int defaultState;
    public static int openCount;
    public static int sessionId;
    public static int sharedState;
    public static int stateCode;

    public SharedPreferences preferences;
    /**
     * Set in onCreate to the same "mysettings" file as settings. Every save helper writes through
     * this field.
     */
    public SharedPreferences prefs;
    public SharedPreferences settings;
    public int launchCount;
    public boolean tellFriends;
    public boolean likeApp;
    public boolean likeAppSuccessful;
    public boolean likedApp;
    public boolean ratedApp;
    public boolean sharedWithFriends;
    public boolean settingsInitialized;
    /**
     * Default 1 when nothing overrides it; onCreate copies it into energyMode.
     */
    public int energySaveMode = 1;
    public boolean mapTilt;
    /**
     * 3 gives a 1000 m alert radius and the speed drawable, 2 gives 500 m and the high drawable.
     * Any other value falls to 250 m and the normal drawable.
     */
    public int mapMode = 1;
    /**
     * Seeds zoom, currentZoom, previousZoom, locationZoom and filterMode in onCreate. The int 13
     * becomes 13.0f in each of them.
     */
    public int zoomLevel = 13;
    public boolean zoomLevelSaved;

    /**
     * Base URL for every post() request and for the avatar paths. resetServerState replaces it
     * with the reserve server's URL after the first config failure.
     */
    public String serverUrl;
    /**
     * "1" for the main server and "2" for the reserve one. It is parsed with Integer.parseInt for
     * the "server" extra, so it must stay a digit string.
     */
    public String belongServer;
    /**
     * True while a nearby-markers request is in flight. NearbyRequest.send sets it, and
     * ResponseTextRunnable clears it when the answer arrives. refresh, updateForLocation and
     * ZoneCheckTask skip a new load while it is set.
     */
    public boolean busy;
    /**
     * Set first thing in onDestroy. After that the once-a-second tick stops rescheduling itself,
     * and marker reloads are no longer sent.
     */
    public boolean destroyed;
    public boolean paused;
    public boolean loading;
    public boolean serverFailed;
    /**
     * Counts config failures. The first failure switches to the reserve server; later ones leave a
     * retry for the next onResume.
     */
    public int errorCount;
    /**
     * Milliseconds added to server timestamps in formatDate, after they are converted from
     * seconds.
     */
    public long timeOffset;
    public String lastQuery;
    public String pushToken;
    public boolean tokenReceived;
    public int tokenAttempts;
    public int startupMode;
    public boolean startupRequested;
    public boolean setupRequested;
    public boolean syncEnabled;
    public boolean syncPending;
    public boolean startPending;
    public boolean refreshPending;
    public boolean pendingRefresh;
    public boolean autoLoad = true;
    public boolean autoReload;
    /**
     * Set by ResponseTextRunnable only after every row of an answer became a marker. A JSON error
     * leaves it unchanged.
     */
    public boolean markersLoaded;
    // Speed-limited markers of the last zone alert: {lat, lon, speed}.
    public double[][] points;
    public int detailLevel;
    public boolean processingRequest;
    public boolean sendingMessage;

    public Location location;
    public FusedLocationProviderClient locationClient;
    public Main_Activity$4 locationCallback;
    public LocationRequest locationRequest;
    public LocationSettingsRequest locationSettingsRequest;
    public boolean locationStarted;
    public boolean locationEnabled;
    /**
     * 3 is the default and the value after stopLocationMode or enableLocation. updateFollowState
     * sets 2 while following and 1 otherwise, and refreshControls picks the location button's
     * background from 2.
     */
    public int locationMode = 3;
    public boolean followLocation;
    public boolean locationKnown;
    public boolean hasLocation;
    public double latitude;
    public double longitude;
    public double lastLatitude;
    public double lastLongitude;
    public double centerLatitude;
    public double centerLongitude;
    public double userLatitude;
    public double userLongitude;
    public double savedLatitude;
    public double savedLongitude;
    /**
     * When true, savedLatitude, savedLongitude and placeLabel hold a place to show. It is set by a
     * launch link, a stored place or savePoint.
     */
    public boolean hasSavedPlace;
    public String placeLabel = "";
    // 1: the place came from a link and is marked with a circle.
    public int placeStyle;
    // Camera bearing, zoom and tilt used by updateForLocation.
    public float mapState;
    public float filterMode;
    public float filterValue;
    public LatLng currentLocation;
    public LatLng selectedPoint;
    public boolean geolocationLocked = true;
    public boolean movementLocked;
    public boolean nativePlaceMode;
    public boolean savingBlocked;
    public boolean autoFollow;
    public TextView statusText;
    public String pointName;
    public EditText pointNameEdit;

    public GoogleMap map;
    public Marker marker;
    /**
     * Markers drawn from the last nearby answer, in the order they were added.
     * ResponseTextRunnable tags the last element right after adding it, so the newest marker is
     * always at the end. onLocationUpdated scans the whole list for the nearest one.
     */
    public List<Marker> markers = new ArrayList<>();
    public Circle pulseCircle;
    /**
     * Written by moveToLocation just before ActivityRunnable(0) is posted. A second call before
     * that runnable runs replaces the pending update.
     */
    public CameraUpdate pendingMapUpdate;
    public GoogleMap.CancelableCallback cameraCallback;
    public float zoom;
    public float currentZoom;
    public float previousZoom;
    public boolean zoomedIn;
    public boolean zoomChangePending;
    public boolean zoomButtonUsed;
    public boolean followCamera;
    public boolean cameraMovedByButton;
    public boolean firstCameraMove = true;
    public int moveCount;
    public boolean mapTiltEnabled;
    public float locationZoom;
    public float locationTilt;
    public int modeState;
    public boolean modeChanged;
    public boolean modeEnabled;
    /**
     * Incremented once per tick in runDelayedTask. Multiples of 60 trigger the minute checks.
     */
    public int modeCounter;
    public View modeButton;
    /**
     * Alert radius in metres, compared with distanceBetween results. onCreate derives it from
     * mapMode, so mode 2 gives 500 m.
     */
    public int modeValue;
    public String modeText;
    public View locationButton;

    public int selectedMarkerId;
    public int selectedMarkerType;
    public LatLng selectedMarkerPosition;
    /**
     * Id and type of the marker whose comments are shown. onMarkerClick sets them from the tag's
     * "id" and "tp", and the comment requests send them as pos_id and pos_type.
     */
    public int posId;
    public int posType;
    public EditText commentInput;
    public String commentText = "";
    /**
     * 1-based slot number of the comment chosen for deletion. Slot 1 holds the newest comment.
     */
    public int selectedCommentId;
    public String commentPos;
    /**
     * Reset to 0 by TextRequest.send before the comments are loaded again.
     */
    public int commentsFound;
    public EditText speedInput;
    public boolean speedChanged;
    public String repostId;
    public String repostType;
    public String repostLatitude;
    public String repostLongitude;
    public String repostTitle;
    public String repostDescription;
    public ProgressBar shareProgress;

    public boolean showStaticMarkers;
    public boolean showStaticPosts;
    public boolean showMobileCameras;
    public boolean showMobileDps;
    public boolean showAccidents;
    public boolean showScales;
    public boolean showRoadworks;
    public boolean showTextMarkers;
    public boolean showMotobat;
    public boolean showMarkers;
    public boolean showPosts;
    public boolean showDps;
    public boolean showCamera;
    public boolean showDtp;
    public boolean showVesi;
    public boolean showRemont;
    public boolean showText;
    public boolean markersFilterOn;
    public boolean postFilterOn;
    public boolean dpsFilterOn;
    public boolean motobatFilterOn;
    public int markersFilterCode;
    public int postFilterCode;
    public int dpsFilterCode;
    public int motobatFilterCode;
    public int cameraRange;
    public int excludedMarkerType;
    public int excludedPostType;
    public int excludedCameraType;
    public int excludedDpsType;
    public int excludedMotobatType;

    public TextToSpeech textToSpeech;
    public TextToSpeech tts;
    public boolean ttsReady;
    public boolean ttsPending;
    public boolean speaking;
    public boolean voiceEnabled;
    public boolean alertsEnabled;
    /**
     * Margin added to a zone speed limit before an alert fires. With limit 60 and margin 10, only
     * speeds above 70 alert.
     */
    public float speedThreshold;
    public String speedUnit;
    /**
     * Selects the factor that turns the fix's m/s speed into mph (2.2369363) instead of km/h
     * (3.6).
     */
    public boolean useMiles;
    public boolean showTraffic;
    // Text and utterance id of the newest alert, and the copies the repeat button speaks.
    public String voiceMode;
    public String voiceTarget;
    public String savedVoice;
    public String savedTarget;
    public MediaPlayer mediaPlayer;
    /**
     * Plays the short alert and click sounds. onDestroy releases it.
     */
    public SoundPool soundPool;
    public boolean soundLoaded;
    public int firstSoundId;
    public int secondSoundId;
    public int clickSoundId;

    public boolean adsEnabled;
    public boolean adShown;
    /**
     * Tell the ad dismissal which screen to open next. Menu wins over profile, and medals is the
     * fallback. openUrl clears all three.
     */
    public boolean openMedalsAfterAd;
    public boolean openProfileAfterAd;
    public boolean openMenuAfterAd;
    public boolean interstitialEnabled;
    public boolean interstitialShown;
    /**
     * The loaded interstitial, or null when loading failed or after it was dismissed.
     */
    public InterstitialAd interstitialAd;
    public Dialog adDialog;
    public Dialog exitDialog;
    public boolean adLoaded;
    public int adClicks;
    public boolean adVisible;
    public View footer;
    public List<String> deviceHashes = new ArrayList<>();
    /**
     * Set together with showMedals by openUrl's fallback. The tick then opens the profile screen
     * once and clears showMedals.
     */
    public boolean medalsRequested;
    public boolean showMedals;

    public boolean dialogShowing;
    public boolean promptShown;
    public boolean dialogsChecked;
    public boolean closeDialogShown;
    public Toast toast;
    public String lastToastText;
    public boolean termsAccepted;
    public boolean openedProfile;
    public boolean openedSettings;
    public GoogleSignInAccount account;
    public GoogleSignInAccount signInAccount;
    public String likeRequest;
    public int energyMode;
    public boolean panelVisible;
    public int panelHeight;
    public View mainMenu;
    public View secondaryMenu;
    public View settingsMenu;
    public View overlayView;
    public View panelTop;
    public View panelBottom;
    public View topPanel;
    public View bottomPanel;
    public View leftPanel;
    public View rightPanel;
    public View centerPanel;
    public View toolbarPanel;
    public View actionPanel;
    public View loadingIndicator;
    public View loadingLabel;
    public View progressView;
    /**
     * The sheet that shows the selected marker. refresh and resetView read and set its state;
     * bottomSheet and sheetBehavior are aliases of it.
     */
    public BottomSheetBehavior<View> bottomSheetBehavior;
    public BottomSheetBehavior<View> bottomSheet;
    public BottomSheetBehavior<View> sheetBehavior;

    public boolean chatAvailable;
    public boolean chatCheckRequired;
    public boolean chatChecked;
    public boolean chatPending;
    // Links and row values: the pages that the menus' rows open (set in onCreate).
    public String chatLink;
    public String helpLink;
    public String newsLink;
    public String screenLink;
    public String sectionLink;
    public String settingsLink;
    public String siteLink;
    public String firstLink;
    public String secondLink;
    public String thirdLink;
    public String currentSection;
    public String currentItem;
    public String itemView2;
    public String itemView3;
    public String itemView4;
    public String itemView5;
    public String itemView6;
    public String itemPreview2;
    public String itemPreview3;
    public String itemPreview4;
    public String itemPreview5;
    public String category7Posts;
    public String category8Posts;
    public String rowValue9;
    public String rowValue10;
    public String iconValue3;
    public String iconValue4;
    public String pendingLink;
    public int pendingLinkMode;
    public boolean deepLinkOk = true;

    public ImageView menuImage;
    public ImageView avatarImage;
    public ImageView progressImage;
    public Button actionButton;
    public Button mainButton0;
    public Button mainButton1;
    public Button mainButton2;
    public Button mainButton4;
    public Button mainButton5;
    public Button mainButton6;
    public Button profileButton;
    public Button profileButton2;
    public Button profileButton3;
    public Button profileButton6;
    public Button hideDialogButton;
    public Button groupsCreateButton;
    public Button deleteLocalButton;
    public Button actionsButton;
    public Button showCommentsButton;
    public Button medalButton;
    public Button rateAppButton;
    public TextView usernameLogText;
    public TextView usernameColorText;
    public TextView usernameColor2Text;
    public TextView usernameTortText;
    public TextView subjectPushText;
    public TextView countryPushText;
    public CoordinatorLayout coordinatorLayout;
    public TextView sheetTitleText;
    public TextView messageDoneText;
    public TextView addPhotoText;
    public TextView finishText;
    public TextView goToChatText;
    public ImageView photoThumb;
    public Button messageDoneButton;
    public Button addMediaButton;
    public Button addTextButton;
    public Button askHelperButton;
    public Button extraButton;
    public ImageView chooseLocationIcon;
    public TextView chooseLocationText;
    public TextView myLocationText;
    public ImageView myLocationIcon;
    public TextView firstRowText1, firstRowText2, firstRowText3, firstRowText4, firstRowText5;
    public TextView firstRowText6, firstRowText7, firstRowText8, firstRowText9, firstRowText10;
    public TextView secondRowText1, secondRowText2, secondRowText3, secondRowText4, secondRowText5;
    public TextView secondRowText6, secondRowText7, secondRowText8, secondRowText9, secondRowText10;
    public TextView thirdRowText1, thirdRowText2, thirdRowText3, thirdRowText4, thirdRowText5;
    public TextView thirdRowText6, thirdRowText7, thirdRowText8, thirdRowText9, thirdRowText10;
    public ImageView rowIcon1, rowIcon2, rowIcon3, rowIcon4, rowIcon5, rowIcon6, rowIcon7, rowIcon8, rowIcon9, rowIcon10;
    public Button rowButton1, rowButton2, rowButton3, rowButton4, rowButton5;
    public Button rowButton6, rowButton7, rowButton8, rowButton9, rowButton10;

    public TextView commentText1, commentText2, commentText3, commentText4, commentText5;
    public TextView commentText6, commentText7, commentText8, commentText9, commentText10;
    public TextView commentDate1, commentDate2, commentDate3, commentDate4, commentDate5;
    public TextView commentDate6, commentDate7, commentDate8, commentDate9, commentDate10;
    public TextView commentAuthor1, commentAuthor2, commentAuthor3, commentAuthor4, commentAuthor5;
    public TextView commentAuthor6, commentAuthor7, commentAuthor8, commentAuthor9, commentAuthor10;
    public ImageView commentAvatar1, commentAvatar2, commentAvatar3, commentAvatar4, commentAvatar5;
    public ImageView commentAvatar6, commentAvatar7, commentAvatar8, commentAvatar9, commentAvatar10;
    public View commentDelete1, commentDelete2, commentDelete3, commentDelete4, commentDelete5;
    public View commentDelete6, commentDelete7, commentDelete8, commentDelete9, commentDelete10;
    public String commentUserId1, commentUserId2, commentUserId3, commentUserId4, commentUserId5;
    public String commentUserId6, commentUserId7, commentUserId8, commentUserId9, commentUserId10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base call must come first so the activity is set up before the layout is attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Keeps the screen on while the map is shown.
        getWindow().addFlags(128);
        // Mode 0 is Context.MODE_PRIVATE. prefs and settings share one file, so a value saved
        // through either is seen by both.
        prefs = settings = getSharedPreferences("mysettings", 0);
        // Every start begins on the main server; only resetServerState moves to the reserve one.
        belongServer = "1";
        serverUrl = getResources().getString(R.string.ser);
        // The pages that the menus' rows open.
        chatLink = getString(R.string.chat_link);
        helpLink = getString(R.string.help_link);
        newsLink = getString(R.string.news_link);
        screenLink = getString(R.string.screen_link);
        sectionLink = getString(R.string.section_link);
        settingsLink = getString(R.string.settings_link);
        siteLink = getString(R.string.site_link);
        firstLink = getString(R.string.first_link);
        secondLink = getString(R.string.second_link);
        thirdLink = getString(R.string.third_link);
        currentItem = getString(R.string.current_item);
        itemView2 = getString(R.string.item_view2);
        itemView3 = getString(R.string.item_view3);
        itemView4 = getString(R.string.item_view4);
        itemView5 = getString(R.string.item_view5);
        itemView6 = getString(R.string.item_view6);
        itemPreview2 = getString(R.string.item_preview2);
        itemPreview3 = getString(R.string.item_preview3);
        itemPreview4 = getString(R.string.item_preview4);
        itemPreview5 = getString(R.string.item_preview5);
        rowValue9 = getString(R.string.row_value9);
        rowValue10 = getString(R.string.row_value10);
        iconValue3 = getString(R.string.icon_value3);
        iconValue4 = getString(R.string.icon_value4);
        // The alias copies below read fields that this initializer fills, such as textToSpeech,
        // bottomSheetBehavior and the sound ids. They must stay after this call, or they would
        // copy the defaults.
        new MainActivityInitializer(this).run();
        // From here on tts, bottomSheet and sheetBehavior refer to the same objects as the fields
        // they copy. Replacing the original later does not update the alias, which is why onResume
        // copies textToSpeech into tts again.
        tts = textToSpeech;
        bottomSheet = sheetBehavior = bottomSheetBehavior;
        likedApp = likeApp;
        ratedApp = likeAppSuccessful;
        sharedWithFriends = tellFriends;
        clickSoundId = firstSoundId;
        startupMode = launchCount;
        modeButton = mainButton1;
        locationButton = mainButton5;
        // The panels and menus looked up here are what openMenu, closeMenus and hideOverlay
        // toggle.
        overlayView = findViewById(R.id.overlay_view);
        mainMenu = findViewById(R.id.main_menu);
        secondaryMenu = findViewById(R.id.secondary_menu);
        settingsMenu = findViewById(R.id.settings_menu);
        panelTop = findViewById(R.id.panel_top);
        panelBottom = findViewById(R.id.panel_bottom);
        topPanel = findViewById(R.id.top_panel);
        bottomPanel = findViewById(R.id.bottom_panel);
        leftPanel = findViewById(R.id.left_panel);
        rightPanel = findViewById(R.id.right_panel);
        centerPanel = findViewById(R.id.center_panel);
        toolbarPanel = findViewById(R.id.toolbar_panel);
        actionPanel = findViewById(R.id.action_panel);
        loadingIndicator = findViewById(R.id.loading_indicator);
        loadingLabel = findViewById(R.id.loading_label);
        progressView = findViewById(R.id.progress_view);
        statusText = (TextView) findViewById(R.id.status_text);
        // The status line, which shows the saved place's name, goes back to that place.
        statusText.setOnClickListener(new GroupChangeClickListener(this, 0));
        footer = findViewById(R.id.footer);
        shareProgress = (ProgressBar) findViewById(R.id.share_progress);
        // The layout must hold at least ten children under comment_slots, each with the avatar,
        // author, date, text and delete ids. A missing child makes getChildAt return null, and the
        // lookups then throw.
        LinearLayout slots = (LinearLayout) findViewById(R.id.comment_slots);
        TextView[] texts = new TextView[10];
        TextView[] dates = new TextView[10];
        TextView[] authors = new TextView[10];
        ImageView[] avatars = new ImageView[10];
        View[] deletes = new View[10];
        for (int i = 0; i < 10; i++) {
            View slot = slots.getChildAt(i);
            avatars[i] = (ImageView) slot.findViewById(R.id.comment_avatar);
            authors[i] = (TextView) slot.findViewById(R.id.comment_author);
            dates[i] = (TextView) slot.findViewById(R.id.comment_date);
            texts[i] = (TextView) slot.findViewById(R.id.comment_text);
            deletes[i] = slot.findViewById(R.id.comment_delete);
            // A fresh local per pass, so each listener keeps its own slot number; the loop counter
            // itself cannot be captured.
            int number = i + 1;
            // The delete button of slot N offers to delete the N-th (newest first) comment of the marker.
            deletes[i].setOnClickListener(v -> {
                playClickSound();
                // Remembered for DeleteCommentClickListener, together with the marker id as a
                // string, so the delete still targets this comment if the selection changes while
                // the dialog is open.
                selectedCommentId = number;
                commentPos = String.valueOf(posId);
                // Stored in exitDialog so closeDialog can dismiss it. A later dialog replaces the
                // reference.
                exitDialog = new AlertDialog.Builder(this).setItems(new String[]{getResources().getString(R.string.delete_string)}, new DeleteCommentClickListener(this, 0)).create();
                exitDialog.show();
            });
        }
        // The same views end up in forty named fields, which TextRequest.send hides again before
        // each comments load.
        commentText1 = texts[0]; commentText2 = texts[1]; commentText3 = texts[2]; commentText4 = texts[3]; commentText5 = texts[4];
        commentText6 = texts[5]; commentText7 = texts[6]; commentText8 = texts[7]; commentText9 = texts[8]; commentText10 = texts[9];
        commentDate1 = dates[0]; commentDate2 = dates[1]; commentDate3 = dates[2]; commentDate4 = dates[3]; commentDate5 = dates[4];
        commentDate6 = dates[5]; commentDate7 = dates[6]; commentDate8 = dates[7]; commentDate9 = dates[8]; commentDate10 = dates[9];
        commentAuthor1 = authors[0]; commentAuthor2 = authors[1]; commentAuthor3 = authors[2]; commentAuthor4 = authors[3]; commentAuthor5 = authors[4];
        commentAuthor6 = authors[5]; commentAuthor7 = authors[6]; commentAuthor8 = authors[7]; commentAuthor9 = authors[8]; commentAuthor10 = authors[9];
        commentAvatar1 = avatars[0]; commentAvatar2 = avatars[1]; commentAvatar3 = avatars[2]; commentAvatar4 = avatars[3]; commentAvatar5 = avatars[4];
        commentAvatar6 = avatars[5]; commentAvatar7 = avatars[6]; commentAvatar8 = avatars[7]; commentAvatar9 = avatars[8]; commentAvatar10 = avatars[9];
        commentDelete1 = deletes[0]; commentDelete2 = deletes[1]; commentDelete3 = deletes[2]; commentDelete4 = deletes[3]; commentDelete5 = deletes[4];
        commentDelete6 = deletes[5]; commentDelete7 = deletes[6]; commentDelete8 = deletes[7]; commentDelete9 = deletes[8]; commentDelete10 = deletes[9];
        // Tapping the sheet title runs ModeClickListener with code 0.
        sheetTitleText.setOnClickListener(new ModeClickListener(0, this));
        // Add-comment dialog of the selected marker.
        findViewById(R.id.add_comment_text).setOnClickListener(v -> {
            playClickSound();
            View view = View.inflate(this, R.layout.dialog_comments_add, null);
            commentInput = (EditText) view.findViewById(R.id.writeComment);
            // CommentSubmitListener reads commentInput, which was just pointed at this dialog's
            // field. Cancel goes through DismissAndResetListener.
            exitDialog = new AlertDialog.Builder(this).setTitle(R.string.comments).setView(view)
                    .setPositiveButton(R.string.send_label, new CommentSubmitListener(this)).setNegativeButton(R.string.cancel, new DismissAndResetListener(this)).create();
            exitDialog.show();
        });
        // Save-point dialog: the selected marker's place is kept under a name and shown at the next start.
        findViewById(R.id.set_point_text).setOnClickListener(v -> {
            playClickSound();
            View view = View.inflate(this, R.layout.dialog_comments_add, null);
            pointNameEdit = (EditText) view.findViewById(R.id.writeComment);
            exitDialog = new AlertDialog.Builder(this).setTitle(R.string.set_point_label).setView(view)
                    .setPositiveButton(R.string.save_label, new MapPointClickListener(this, selectedMarkerPosition.latitude, selectedMarkerPosition.longitude, (int) zoom))
                    .setNegativeButton(R.string.cancel, new MainDismissClickListener(this)).create();
            exitDialog.show();
        });
        // A place from the launch link (set by MainActivityInitializer) comes before the saved one.
        if (!hasSavedPlace && prefs.contains("place_lat")) {
            hasSavedPlace = true;
            // savePoint stores the coordinates as strings, so they are parsed back here. The "0"
            // defaults only apply if a key vanished between contains and getString.
            savedLatitude = Double.parseDouble(prefs.getString("place_lat", "0"));
            savedLongitude = Double.parseDouble(prefs.getString("place_lon", "0"));
            placeLabel = prefs.getString("place_name", "");
        }
        // The map comes first, then the location and filter setup in MainActivityInitRunnable. The
        // copies below read settings that this setup loads.
        new MapFragmentInitializer(this).run();
        new MainActivityInitRunnable(this).run();
        energyMode = energySaveMode;
        mapTiltEnabled = mapTilt;
        // A stored tilt preference becomes a 45 degree camera tilt; otherwise the map stays flat
        // at 0.
        locationTilt = filterValue = mapTilt ? 45.0f : 0.0f;
        // The chain converts the int level once and gives every zoom field the same starting
        // value. The default level 13 makes each of them 13.0.
        zoom = currentZoom = previousZoom = locationZoom = filterMode = zoomLevel;
        modeValue = mapMode == 3 ? 1000 : mapMode == 2 ? 500 : 250;
        // The mode button's picture follows the same 3/2/other split as modeValue on the line
        // above.
        modeButton.setBackgroundResource(mapMode == 3 ? R.drawable.control_mode_speed : mapMode == 2 ? R.drawable.control_mode_high : R.drawable.control_mode_normal);
        // Each layer flag and its filter twin start equal. onDialogDismissed copies them back the
        // other way after the filter dialog.
        showMarkers = markersFilterOn = showStaticMarkers;
        showPosts = postFilterOn = showStaticPosts;
        showDps = dpsFilterOn = showMobileDps;
        motobatFilterOn = showMotobat;
        showCamera = showMobileCameras;
        showDtp = showAccidents;
        showVesi = showScales;
        showRemont = showRoadworks;
        showText = showTextMarkers;
        updateMapTiltButton();
        // These two runnables run off the UI thread, so anything they touch in the views must be
        // posted back.
        new Thread(new MainActivityTaskRunnable(this)).start();
        new Thread(new DelayedUiRunnable(this, false)).start();
        // Starts the one-second tick. runDelayedTask keeps it going by posting the same runnable
        // again after every run.
        coordinatorLayout.postDelayed(new MainThreadRunnable(1, this), 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every return to the screen; onPause sets it again.
        paused = false;
        new GoogleSignInStarter(this).run();
        // Copied right after the sign-in check, so the create step below sees the account that
        // check produced.
        account = signInAccount;
        // Again after a failed config or a TTS install; the running location client and callback stay.
        if (syncPending || ttsPending) {
            // MainActivityInitRunnable may build a new client and callback. Restoring the old ones
            // keeps the running updates tied to the callback that onDestroy and stopLocationMode
            // remove.
            FusedLocationProviderClient client = locationClient;
            Main_Activity$4 callback = locationCallback;
            new MainActivityInitRunnable(this).run();
            // The rerun may have created a new TextToSpeech, so the tts alias is refreshed.
            tts = textToSpeech;
            locationClient = client;
            locationCallback = callback;
        }
        // Back from the system settings screen that the permission dialog opened: ask for location
        // again.
        if (openedSettings) {
            openedSettings = false;
            requestLocation();
        }
        // Back from the profile screen with an account: go on with the create step that asked for it.
        if (openedProfile && account != null) {
            openedProfile = false;
            // Re-runs the button's own click handler instead of repeating its logic here.
            askHelperButton.performClick();
        }
        if (termsAccepted) {
            termsAccepted = false;
            // The flag alone is not enough; terms count as accepted only when "termsofuse" was
            // stored as 1.
            if (prefs.getInt("termsofuse", 0) == 1) {
                onTermsAccepted();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the screen as not visible, for code that checks it before showing UI.
        paused = true;
    }

    @Override
    public void onDestroy() {
        // Set before anything is released, so the tick and pending answers stop touching the
        // screen.
        destroyed = true;
        if (locationClient != null) {
            // Removing updates with the kept callback stops location delivery to this destroyed
            // activity.
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (textToSpeech != null) {
            // Releases the speech engine's resources; it cannot be used after shutdown.
            textToSpeech.shutdown();
        }
        soundPool.release();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // The base call comes last, after the app's own resources are released.
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android hands over empty arrays when the permission request was interrupted. In that
        // case nothing is done, and nothing is shown on a closing screen.
        if (grantResults.length == 0 || isFinishing()) {
            return;
        }
        // A granted notification request (code 2) needs no follow-up, so only code 1 leads to a
        // new location request.
        if (requestCode == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Location (1) or notifications (2) refused: offer the app's system settings.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Code 1 gets the location wording; any other code gets the notification wording.
            builder.setTitle(requestCode == 1 ? R.string.dialog_attention : R.string.should_turn_on_permissions_notifications);
            builder.setMessage(requestCode == 1 ? R.string.notice_location : R.string.click_yes_and_allow_notifications_to_turn_on);
            builder.setPositiveButton(R.string.yes, new OpenAppSettingsListener(this)).setNegativeButton(R.string.no, new DialogCancelListener());
            builder.create().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera, gallery or settings screens change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The user fixed the location settings in the system dialog, so the check is run again and
        // updates can start.
        if (requestCode == LocationSettingsListener.REQUEST_CHECK_SETTINGS) {
            requestLocation();
        } else if (requestCode == 4 && data != null && data.getExtras() != null) {
            // Code 4 is the camera from openCamera. The capture intent returns only a small bitmap
            // in the "data" extra, which becomes the thumbnail.
            photoThumb.setImageBitmap((Bitmap) data.getExtras().get("data"));
        } else if (requestCode == 5 && data != null) {
            // Code 5 is the gallery pick from openGallery; the chosen image's URI is shown
            // directly.
            photoThumb.setImageURI(data.getData());
        }
    }

    public String getUserToken() {
        // The value sent as user_id with every request that post() builds.
        return ShareUtils.buildTokenAlt(getContentResolver());
    }

    public static double distanceBetween(double lat1, double lon1, double lat2, double lon2) {
        // Location.distanceBetween writes the distance in metres into the first array slot. Its
        // float precision is enough for the metre radii compared with it.
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }

    public static String extractLink(Uri data) {
        try {
            // Decodes percent escapes in the part after the scheme, so a shared "%2C" becomes a
            // comma. A null part turns into the text "null".
            return URLDecoder.decode(String.valueOf(data.getSchemeSpecificPart()), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached
            // in practice.
            throw new IllegalArgumentException(e);
        }
    }

    /** Puts a Yandex banner into the banner row and loads the interstitial shown before menu/profile/medals. */
    public static void showBanner(Main_Activity a) {
        LinearLayout layout = (LinearLayout) a.findViewById(R.id.banner_layout);
        BannerAdView banner = new BannerAdView(a);
        // The placeholder unit ids are used as they stand.
        banner.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // A sticky banner sized to the full screen width in pixels.
        banner.setAdSize(BannerAdSize.stickySize(a, a.getResources().getDisplayMetrics().widthPixels));
        banner.setBannerAdEventListener(new BannerAdListener(a));
        // Clearing the row first means a repeated call leaves only the newest banner.
        layout.removeAllViews();
        layout.addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
        // Set as soon as loading starts, not when a banner actually arrives.
        a.adLoaded = true;
        InterstitialAdLoader loader = new InterstitialAdLoader(a);
        // The loader's callbacks store the interstitial in interstitialAd, or null on failure.
        loader.setAdLoadListener(a.new InterstitialLoadListener());
        loader.loadAd(new AdRequestConfiguration.Builder("YOUR_INTERSTITIAL_AD_UNIT_ID").build());
    }

    public static void reloadData(Main_Activity a) {
        // Only a changed speed setting triggers a marker reload, and the flag is cleared first so
        // one change reloads once.
        if (a.speedChanged) {
            a.speedChanged = false;
            a.refresh();
        }
    }

    /** The config request failed: try the reserve server once, then retry on the next resume. */
    public static void resetServerState(Main_Activity a) {
        a.errorCount++;
        // On the first failure the config request goes again to ser2, with belongServer "2". From
        // the second failure on, syncPending makes onResume rerun the setup.
        if (a.errorCount == 1) {
            a.belongServer = "2";
            a.serverUrl = a.getResources().getString(R.string.ser2);
            BackgroundTask.execute(a.new BackgroundTask());
        } else {
            a.syncEnabled = true;
            a.syncPending = true;
        }
    }

    /** Runs every second: opens the medals, and checks for map updates and users nearby each minute. */
    public static void runDelayedTask(Main_Activity a) {
        // Returning here, before the repost at the end, is what stops the tick after onDestroy.
        if (a.destroyed) {
            return;
        }
        // showMedals is a one-shot request from openUrl. Clearing it before starting the profile
        // screen keeps the next tick from opening it twice.
        if (a.showMedals) {
            a.showMedals = false;
            a.startActivity(new Intent(a, My_Profile_Activity.class));
        }
        // The counter increases before the test, so ticks 60, 120 and so on qualify. Without a
        // location fix that minute is skipped and the next chance comes 60 ticks later.
        if (++a.modeCounter % 60 == 0 && a.hasLocation) {
            ServerCheckRequest.send(a.new ServerCheckRequest(), a.latitude, a.longitude);
            UcLoader.load(a.new UcLoader(), a.latitude, a.longitude);
        }
        // Reposting here makes each run schedule the next, about one second later.
        a.coordinatorLayout.postDelayed(new MainThreadRunnable(1, a), 1000);
    }

    /** Shows the author, comment count and group/hashtag of the selected marker. */
    public static void sendRequest(Main_Activity a, Object request, int cr, String usId, String usNm, String hs, String hn, String gi, String gn, String mi) {
        // Clears the flag that UserRequest.send set, marking the info answer as handled.
        a.loading = false;
        // An empty user name is shown as the anonymous label.
        a.messageDoneText.setText(usNm.equals("") ? a.getResources().getString(R.string.anonim) : usNm);
        a.addPhotoText.setText(String.valueOf(cr));
        // When hs is "1" the marker's hashtag is shown with a leading "#"; otherwise the group
        // name gn is shown.
        a.goToChatText.setText(hs.equals("1") ? "#" + hn : gn);
    }

    public void saveBoolean(String key, boolean value) {
        // apply() writes to disk in the background, so callers do not wait; the in-memory value is
        // visible at once.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void savePreference(String key, boolean value) {
        saveBoolean(key, value);
    }

    public void saveSetting(String key, boolean value) {
        saveBoolean(key, value);
    }

    public void setFlag(String key, boolean value) {
        saveBoolean(key, value);
        // Besides storing the value, both rating flags take the same value.
        likeAppSuccessful = ratedApp = value;
    }

    /**
     * The value comes before the key here, unlike in saveBoolean. The int wrappers below share
     * this order.
     */
    public void saveInt(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public void saveIntSetting(int value, String key) {
        saveInt(value, key);
    }

    public void sendEvent(int value, String key) {
        saveInt(value, key);
    }

    public void logEvent(int value, String key) {
        saveInt(value, key);
    }

    public void playSound() {
        // Nothing plays until the sound pool reports its sounds as loaded. The play is posted to
        // the UI thread, so callers on OkHttp threads may use it.
        if (soundLoaded) {
            runOnUiThread(new SoundPlayRunnable(0, this));
        }
    }

    public void playClickSound() {
        if (soundLoaded) {
            runOnUiThread(new ViewOrSoundRunnable(0, this));
        }
    }

    public void prepareClick() {
        playClickSound();
    }

    public void showMessage(String text) {
        // Posted, so it can be called from network callbacks.
        runOnUiThread(new ToastShowTask(this, text, 0));
    }

    public void showToast(String text) {
        showMessage(text);
    }

    public void closeDialog() {
        // The flag is cleared even when no dialog is open. Only a dialog that is still showing is
        // dismissed.
        dialogShowing = false;
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    public void closeMenus() {
        // The overlay behind the menus is hidden together with all three menus.
        hideOverlay();
        mainMenu.setVisibility(View.GONE);
        secondaryMenu.setVisibility(View.GONE);
        settingsMenu.setVisibility(View.GONE);
    }

    public void prepareDialog() {
        // Menus close before the flag is set, so a dialog never opens over an open menu.
        closeMenus();
        dialogShowing = true;
    }

    /** The filter dialog closed: its flags become the map layers and the excluded marker types. */
    public void onDialogDismissed() {
        showStaticMarkers = showMarkers = markersFilterOn;
        showStaticPosts = showPosts = postFilterOn;
        showMobileDps = showDps = dpsFilterOn;
        showMotobat = motobatFilterOn;
        showMobileCameras = showCamera;
        showAccidents = showDtp;
        showScales = showVesi;
        showRoadworks = showRemont;
        showTextMarkers = showText;
        // Each hidden layer puts its type number into the exclusion list that NearbyRequest sends;
        // a shown layer puts 0. With only posts hidden, the list is "0,9,0,0,0".
        excludedMarkerType = showStaticMarkers ? 0 : 19;
        excludedPostType = showStaticPosts ? 0 : 9;
        excludedCameraType = showMobileCameras ? 0 : 30;
        excludedDpsType = showMobileDps ? 0 : 40;
        excludedMotobatType = showMotobat ? 0 : 41;
        // Reloads with the new exclusions, unless refresh has to wait for a location or a hidden
        // sheet.
        refresh();
    }

    public void onFilterClick() {
        playSound();
    }

    public void refreshState() {
        closeMenus();
        refreshControls();
    }

    public void refreshControls() {
        // Location mode 2 (following) gets one background; modes 1 and 3 get the other.
        locationButton.setBackgroundResource(locationMode == 2 ? R.drawable.btn_main_message_background : R.drawable.btn_main_send_message_background);
    }

    public void updateUi() {
        updateMapTiltButton();
        refreshControls();
    }

    public void hideOverlay() {
        overlayView.setVisibility(View.GONE);
    }

    public boolean isHintShown() {
        // True once the prompt was shown, or when fine location is already granted.
        return promptShown || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void applyLandscapeLayout() {
        // The collapsed sheet peeks at a third of the screen height, for example 640 px on a 1920
        // px screen.
        bottomSheetBehavior.setPeekHeight(getResources().getDisplayMetrics().heightPixels / 3);
    }

    public void applyModeOne() {
        // Mode one applies the bundled raw style; mode two removes any style again with null.
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.styles));
    }

    public void applyModeTwo() {
        map.setMapStyle(null);
    }

    public void applyModeThree() {
        // Switches the base map to satellite imagery with roads and labels.
        map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
    }

    public void openMenu() {
        Intent intent = new Intent(this, Menu_Activity.class);
        // The menu screen gets user flag 0 and the current server number.
        intent.putExtra("eea_user", 0);
        intent.putExtra("server", Integer.parseInt(belongServer));
        startActivity(intent);
    }

    public void openMenu(View menu) {
        closeMenus();
        // Closing first leaves only the requested menu visible on the overlay.
        overlayView.setVisibility(View.VISIBLE);
        menu.setVisibility(View.VISIBLE);
    }

    public void showTermsDialog() {
        View view = View.inflate(this, R.layout.terms_of_use, null);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.terms_of_use_chekbox);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setTitle(R.string.termsOfUse)
                .setPositiveButton(R.string.accept, null).setNegativeButton(R.string.cancel, new DialogCancelListener()).create();
        dialog.show();
        // The terms text is wired after show(), together with the button, once the dialog's views
        // exist.
        view.findViewById(R.id.terms_text).setOnClickListener(new ItemClickListener(this, 0, dialog));
        // Replaced after show() so the box is checked before the dialog closes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new TermsCheckListener(this, checkBox, dialog));
    }

    public void onTermsAccepted() {
        openCreateMessage();
    }

    /** A new message at my position, written on the city message screen. */
    public void openCreateMessage() {
        Intent intent = new Intent(this, City_Create_Message_Activity.class);
        intent.putExtra("server", Integer.parseInt(belongServer));
        intent.putExtra("lat", String.valueOf(latitude));
        intent.putExtra("lon", String.valueOf(longitude));
        // The account must be set when this runs. A missing display name is sent as an empty name.
        intent.putExtra("userName", account.getDisplayName() == null ? "" : account.getDisplayName());
        // New messages from here are always created with "vipstatus" "0".
        intent.putExtra("vipstatus", "0");
        startActivity(intent);
    }

    public void onMarkerDialogShown() {
        // A marker dialog stops the camera from following the user's position.
        followLocation = false;
    }

    public void onMapControlUsed() {
        // A zoom made with the buttons is turned into a pending zoom change once.
        if (zoomButtonUsed) {
            zoomButtonUsed = false;
            zoomChangePending = true;
        }
        refreshControls();
    }

    public void resetView() {
        // State 5 hides the sheet. Following stops as well, so the camera stays where the user
        // left it.
        bottomSheetBehavior.setState(5);
        followLocation = false;
    }

    public void resetState() {
        // Clears the selection: id 0 and a null point mean no marker is chosen.
        selectedMarkerId = 0;
        selectedPoint = null;
        sheetTitleText.setText("");
    }

    /** A marker was tapped: its id/type/position are selected and the sheet opens with its info and comments. */
    public boolean onMarkerClick(Marker clicked) {
        JSONObject row = (JSONObject) clicked.getTag();
        // Only markers drawn from a nearby answer carry a JSON tag. Returning false for other
        // markers lets the map apply its default tap handling.
        if (row == null) {
            return false;
        }
        // optInt gives 0 for a missing field, so a row without "id" or "tp" selects id or type 0
        // instead of throwing.
        selectedMarkerId = posId = row.optInt("id");
        selectedMarkerType = posType = row.optInt("tp");
        selectedMarkerPosition = selectedPoint = clicked.getPosition();
        sheetTitleText.setText(clicked.getTitle());
        // State 4 opens the sheet collapsed at its peek height.
        bottomSheetBehavior.setState(4);
        // Comments and marker info are loaded by two independent requests; their answers may
        // arrive in either order.
        TextRequest.send(new TextRequest(), posId, posType);
        UserRequest.send(new UserRequest(), posId);
        return true;
    }

    public void onLocationUpdated() {
        Location fix = location;
        // No fix has arrived yet, so nothing is updated.
        if (fix == null) {
            return;
        }
        // Read before hasLocation is set below, so only the very first fix counts as first.
        boolean first = !hasLocation;
        latitude = userLatitude = lastLatitude = fix.getLatitude();
        longitude = userLongitude = lastLongitude = fix.getLongitude();
        currentLocation = new LatLng(latitude, longitude);
        hasLocation = locationKnown = true;
        if (first) {
            // The first fix confirms the location through LocationConfirmListener instead of
            // moving the camera. Later fixes move it only while following and once the map exists.
            new LocationConfirmListener(this).onClick(null, 0);
        } else if (followLocation && map != null) {
            moveToLocation(currentLocation, fix.getBearing(), locationZoom, locationTilt);
        }
        // Voice alerts: speed above a nearby speed limit, and markers within the speed mode's distance.
        float speed = fix.getSpeed() * (useMiles ? 2.2369363f : 3.6f);
        if (alertsEnabled && points != null) {
            for (double[] point : points) {
                // A point alerts when it is within modeValue metres and the speed exceeds its
                // limit plus the margin. With limit 60 and margin 10, 72 km/h alerts. Its target
                // key joins the point's coordinates, so each point alerts once in a row.
                if (distanceBetween(latitude, longitude, point[0], point[1]) <= modeValue && speed > point[2] + speedThreshold) {
                    alert((int) point[2] + " " + speedUnit, "speed" + point[0] + point[1]);
                    // Only the first matching point in array order alerts on this fix.
                    break;
                }
            }
        }
        Marker nearest = null;
        // Starting at the radius limits the search to markers within modeValue metres. Because of
        // <=, a later marker at an equal distance wins.
        double nearestDistance = modeValue;
        for (Marker m : markers) {
            double distance = distanceBetween(latitude, longitude, m.getPosition().latitude, m.getPosition().longitude);
            if (distance <= nearestDistance) {
                nearestDistance = distance;
                nearest = m;
            }
        }
        if (voiceEnabled && nearest != null) {
            // The marker's position text is its alert key, so the same nearest marker is announced
            // only once in a row.
            alert(nearest.getTitle(), nearest.getPosition().toString());
        }
    }

    // Speaks the text once per alert target.
    private void alert(String text, String target) {
        // A repeat of the current target is ignored. Alternating between two targets announces
        // each again, because only the newest one is remembered.
        if (!target.equals(voiceTarget)) {
            voiceMode = text;
            voiceTarget = target;
            // Short alert tone at 12% volume on both channels, played once at normal rate.
            soundPool.play(secondSoundId, 0.12f, 0.12f, 1, 0, 1.0f);
            // voiceMode and voiceTarget are set first, so the posted task and resumeVoice see the
            // new alert.
            runOnUiThread(new MainActivityTask(this, 1));
        }
    }

    public void onLocationUpdatesRequested() {
        locationEnabled = true;
        geolocationLocked = false;
        if (map != null) {
            // Traffic is drawn according to the setting once updates are running, provided the map
            // is ready.
            map.setTrafficEnabled(showTraffic);
        }
    }

    public void startLocation() {
        locationStarted = true;
        // Without permission this does nothing and asks for nothing; requestLocation is the path
        // that asks.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.getSettingsClient(this).checkLocationSettings(locationSettingsRequest).addOnCompleteListener(new LocationSettingsListener(this));
        }
    }

    /** Asks for the location permission, or checks the location settings and then requests updates. */
    public void requestLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this).checkLocationSettings(locationSettingsRequest);
            // On failure the same settings task is passed to LocationSettingsListener, which
            // handles it like a completed check.
            task.addOnSuccessListener(new LocationUpdateListener(this)).addOnFailureListener(e -> new LocationSettingsListener(this).onComplete(task));
        } else if (!isFinishing()) {
            // Request code 1 is the one onRequestPermissionsResult treats as the location request.
            // Nothing is asked on a finishing screen.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    public void enableLocation() {
        locationMode = 3;
        requestLocation();
    }

    public void stopLocationMode() {
        // The same callback that was registered must be passed here, or updates keep arriving.
        locationClient.removeLocationUpdates(locationCallback);
        locationEnabled = false;
        geolocationLocked = true;
        followLocation = false;
        // Falls back to the default mode 3 and redraws the location button to match.
        locationMode = 3;
        refreshControls();
    }

    // The status line shows the city first; runDelayedTask loads the users around each minute.
    public void finishLocationSetup() {
        dialogShowing = false;
    }

    public LatLng getCurrentLatLng() {
        return new LatLng(latitude, longitude);
    }

    public void updateForLocation(LatLng p, float bearing, float zoomLevel, float tilt) {
        moveToLocation(p, bearing, zoomLevel, tilt);
        // The camera still moves while a load is in flight; only the reload is skipped.
        if (!busy && !destroyed) {
            NearbyRequest.send(new NearbyRequest(), p.latitude, p.longitude);
        }
    }

    public void applyLocation() {
        // Level 40 is zoom 10.0, animated with cameraCallback.
        moveCamera(latitude, longitude, 40, true);
        refresh();
    }

    public void updateFollowState(boolean follow, boolean force) {
        followLocation = follow;
        if (force) {
            // Only a forced change sets the mode: following gives 2, otherwise 1. An unforced call
            // changes just the follow flag.
            locationMode = follow ? 2 : 1;
        }
        refreshControls();
    }

    public void requestPushToken() {
        // The token is fetched asynchronously; UserTokenCompleteListener gets the result.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new app.listeners.UserTokenCompleteListener(this));
    }

    /** Config "p": 1 turns the ads on, 0 (ad fraud) keeps them off. */
    public void setStatus(int value, String key) {
        saveInt(value, key);
        // Stores the flag, then turns both ad kinds on only for 1; any other value turns them off.
        adsEnabled = interstitialEnabled = value == 1;
    }

    /** Markers around me; while the sheet is open the reload waits until it is hidden. */
    public void refresh() {
        if (!hasLocation) {
            // Without a fix there is nothing to center the load on, so it is only marked as
            // pending.
            refreshPending = true;
        } else if (bottomSheetBehavior.getState() != 5) {
            pendingRefresh = true;
        } else if (!busy && !destroyed) {
            NearbyRequest.send(new NearbyRequest(), latitude, longitude);
        }
    }

    public void refreshData() {
        // Marks chat as available, then reloads the markers as refresh allows.
        chatAvailable = true;
        refresh();
    }

    public void reloadMarkers() {
        refresh();
    }

    public void moveCamera(double lat, double lon, int level, boolean animate) {
        // Levels 30..70 are zoom 7.5..17.5.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), level / 4.0f);
        if (animate) {
            // The animated path reports its end or cancellation to cameraCallback; the other path
            // jumps at once.
            map.animateCamera(update, cameraCallback);
        } else {
            map.moveCamera(update);
        }
    }

    public void showLocation(double lat, double lon, int level, boolean animate) {
        moveCamera(lat, lon, level, animate);
    }

    public void moveToLocation(LatLng p, float bearing, float zoomLevel, float tilt) {
        if (map != null) {
            // CameraPosition takes target, zoom, tilt and bearing in that order, while this method
            // receives bearing before zoom.
            pendingMapUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(p, zoomLevel, tilt, bearing));
            // The map is touched only by the posted runnable. The update is stored first so that
            // runnable finds it.
            runOnUiThread(new ActivityRunnable(0, this));
        }
    }

    public void showPlace(LatLng p, String label, float zoomLevel, int style) {
        // Jumps without animation, so the label and any circle appear at the final place.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(p, zoomLevel));
        statusText.setText(label);
        // Style 1, used for places from links, also adds the map overlay at p; style 0 shows only
        // the label.
        if (style == 1) {
            runOnUiThread(new MapOverlayTask(this, 0, p));
        }
    }

    public void savePoint(double lat, double lng, int zoomLevel, boolean show) {
        // pointName must be set before this call, since it is stored as the place name. The
        // coordinates are kept as strings, which onCreate parses back on the next start.
        prefs.edit().putString("place_lat", String.valueOf(lat)).putString("place_lon", String.valueOf(lng)).putString("place_name", pointName).apply();
        savedLatitude = lat;
        savedLongitude = lng;
        placeLabel = pointName;
        hasSavedPlace = true;
        // With show false the place is only stored and marked as saved; the camera stays put.
        if (show) {
            showPlace(new LatLng(lat, lng), pointName, zoomLevel, 0);
        }
    }

    public void enableMapTilt() {
        mapTiltEnabled = true;
        locationTilt = 45.0f;
        // Keeps the current target and zoom but turns the bearing to north while the tilt changes.
        moveToLocation(map.getCameraPosition().target, 0.0f, map.getCameraPosition().zoom, locationTilt);
    }

    public void disableMapTilt() {
        mapTiltEnabled = false;
        locationTilt = 0.0f;
        moveToLocation(map.getCameraPosition().target, 0.0f, map.getCameraPosition().zoom, locationTilt);
    }

    public void updateMapTiltButton() {
        // The button's selected state always mirrors mapTiltEnabled.
        mainButton0.setSelected(mapTiltEnabled);
    }

    public void addMarker(int type, double lat, double lng, String title, String text) {
        // Every marker-creating path ends in one create_marker request with type, coordinates,
        // title and text.
        DataRequest.send(new DataRequest(), type, lat, lng, title, text);
    }

    public void reportLocation(int type, double lat, double lng, String title, String text) {
        addMarker(type, lat, lng, title, text);
    }

    public void sendMarkerRequest(int type, double lat, double lng, String title, String text) {
        addMarker(type, lat, lng, title, text);
    }

    public String formatDate(long dt) {
        // Server times are seconds. They become milliseconds before the offset is added, so dt
        // 1000 is 1,000,000 ms plus timeOffset. The pattern gives the day, full month name and
        // 24-hour time.
        return new SimpleDateFormat("dd MMMM HH:mm", Locale.getDefault()).format(dt * 1000L + timeOffset);
    }

    public void loadAvatar(long userId, ImageView target, String name) {
        String id = String.valueOf(userId);
        // Avatars are stored under the first three digits of the id: id 123456 loads
        // "images/users/avatars/small/123/123456.jpg". Ids shorter than three digits, or an empty
        // name, load nothing and leave the view as it was.
        if (!name.equals("") && id.length() >= 3) {
            // The placeholder shows while the image loads.
            Picasso.get().load(serverUrl + "images/users/avatars/small/" + id.substring(0, 3) + "/" + id + ".jpg").placeholder(R.drawable.ic_avatar_empty).into(target);
        }
    }

    public void openLink(String link) {
        // Null or empty links are ignored.
        if (link != null && !link.equals("")) {
            try {
                // ACTION_VIEW lets the system choose the app that opens the link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (ActivityNotFoundException e) {
                // No app on the device handles the link, such as a store link.
            }
        }
    }

    public void openExternalLink(String link) {
        openLink(link);
    }

    /** After the ad (or when none could be shown): the step the ad stood before. */
    public void openUrl(String url) {
        // All three flags are cleared first, so a later ad starts with no pending target.
        openMenuAfterAd = openProfileAfterAd = openMedalsAfterAd = false;
        if (url.equals("menu")) {
            openMenu();
        } else if (url.equals("profile")) {
            startActivity(new Intent(this, My_Profile_Activity.class));
        } else {
            // Any value other than "menu" or "profile" means medals. They open on the next tick of
            // runDelayedTask, not here.
            medalsRequested = showMedals = true;
        }
    }

    /** A launch link geo:lat,lon becomes the place shown when the map is ready. */
    public void openGeoLink(Uri uri) {
        // For "geo:10.5,20.25?z=12" the part after the scheme is cut at "?" and split at the comma
        // into "10.5" and "20.25". A link without two numbers throws.
        String[] parts = uri.getSchemeSpecificPart().split("\\?")[0].split(",");
        savedLatitude = Double.parseDouble(parts[0]);
        savedLongitude = Double.parseDouble(parts[1]);
        hasSavedPlace = true;
        // Style 1 marks the linked place with a circle when it is shown.
        placeStyle = 1;
    }

    /** A shared marker link carries contentlat/contentlon. */
    public void openWebLink(Uri uri) {
        String lat = uri.getQueryParameter("contentlat");
        String lon = uri.getQueryParameter("contentlon");
        // Both parameters must be present; a link with only one leaves the saved place unchanged.
        if (lat != null && lon != null) {
            savedLatitude = Double.parseDouble(lat);
            savedLongitude = Double.parseDouble(lon);
            hasSavedPlace = true;
            placeStyle = 1;
        }
    }

    /** Sections are the group screens; the "chat" section is the check before the chat. */
    public void openSection(String name) {
        if ("chat".equals(name)) {
            // The check is recorded either way. A chat that was waiting for it opens now, once.
            chatChecked = true;
            if (chatPending) {
                chatPending = false;
                openChat();
            }
            return;
        }
        // Every other section name opens the groups list.
        startActivity(screenIntent(Groups_List_Activity.class));
    }

    /** The chat is the city message boards (from there: groups and feed). */
    public void openChat() {
        startActivity(screenIntent(Cities_List_Activity.class));
    }

    // The extras the city, group and feed screens read.
    private Intent screenIntent(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("server", Integer.parseInt(belongServer));
        // The reserve server is always the other one: "1" gives 2 and "2" gives 1.
        intent.putExtra("rezervserver", belongServer.equals("1") ? 2 : 1);
        intent.putExtra("lat", String.valueOf(latitude));
        intent.putExtra("lon", String.valueOf(longitude));
        return intent;
    }

    public void openCamera() {
        // Request code 4 matches the thumbnail branch in onActivityResult.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 4);
    }

    public void openGallery() {
        // Request code 5 matches the gallery branch in onActivityResult.
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 5);
    }

    public void selectItem(String item, String key) {
        openLink(item);
    }

    public void showItem(String item) {
        openLink(item);
    }

    public void openItem(String item, String key) {
        openLink(item);
    }

    public void chooseValue(String value, String key) {
        openLink(value);
    }

    public void editValue(String value) {
        openLink(value);
    }

    /** Post lists are the feed. */
    public void showPostList(String posts, String key) {
        // The feed screen gets the common extras plus the post list as "repostid".
        startActivity(screenIntent(Feed_Posts_List_Activity.class).putExtra("repostid", posts));
    }

    public void showAd(String where) {
        // The two entry points differ only in which shown flag they set.
        adShown = true;
        showInterstitialDialog(where);
    }

    public void showInterstitial(String where) {
        interstitialShown = true;
        showInterstitialDialog(where);
    }

    // The "ad loading" dialog; InterstitialShowListener shows the ad or goes on to openUrl(where).
    private void showInterstitialDialog(String where) {
        // Not cancelable, so Back cannot close it while the ad is pending. It is also stored in
        // exitDialog, so closeDialog dismisses it.
        adDialog = exitDialog = new AlertDialog.Builder(this).setView(new ProgressBar(this)).setCancelable(false).create();
        // The listener runs once the dialog is on screen and shows the ad, or goes on to
        // openUrl(where).
        adDialog.setOnShowListener(new InterstitialShowListener(this, where));
        adDialog.show();
    }

    /** The repeat button: the newest alert again. */
    public void startVoice() {
        if (ttsReady && savedVoice != null) {
            // QUEUE_FLUSH drops whatever is being spoken, so the repeat starts at once.
            textToSpeech.speak(savedVoice, TextToSpeech.QUEUE_FLUSH, null, savedTarget);
        }
    }

    public void resumeVoice() {
        // QUEUE_ADD appends after queued speech, and nothing is added while speaking is true.
        if (ttsReady && !speaking) {
            textToSpeech.speak(voiceMode, TextToSpeech.QUEUE_ADD, null, voiceTarget);
        }
    }

    // Posts the form fields (name, value, ...) to serverUrl + path.
    static void post(Main_Activity a, OkHttpClient client, String path, Callback callback, String... fields) {
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        // user_id always comes first, followed by the caller's fields.
        formBuilder.addFormDataPart("user_id", a.getUserToken());
        // fields must come in name/value pairs; an odd count reads past the end and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            formBuilder.addFormDataPart(fields[i], fields[i + 1]);
        }
        Request.Builder requestBuilder = new Request.Builder();
        // ServerRequest.setUrl joins serverUrl and path and puts the result on the builder.
        ServerRequest.setUrl(new StringBuilder(), a.serverUrl, path, requestBuilder);
        requestBuilder.method("POST", formBuilder.build());
        // enqueue returns at once. The callback runs later on an OkHttp thread, so callbacks must
        // post any UI change to the UI thread.
        client.newCall(requestBuilder.build()).enqueue(callback);
    }

    /** Markers and messages around lat/lon, without the types the layer filters exclude. */
    public final class NearbyRequest {
        public final Main_Activity activity = Main_Activity.this;
        /**
         * Each request object creates its own OkHttpClient.
         */
        public final OkHttpClient client = new OkHttpClient();

        public static void send(NearbyRequest r, double lat, double lon) {
            Main_Activity a = r.activity;
            // Set before the post, so a second load cannot start before ResponseTextRunnable
            // clears the flag.
            a.busy = true;
            // Five types joined by commas, in a fixed order that onDialogDismissed fills. With all
            // layers shown it reads "0,0,0,0,0".
            String excluded = a.excludedMarkerType + "," + a.excludedPostType + "," + a.excludedCameraType + "," + a.excludedDpsType + "," + a.excludedMotobatType;
            post(a, r.client, "markers/load_markers.php", new ResponseTextCallback(r), "lat", String.valueOf(lat), "lon", String.valueOf(lon), "excluded", excluded);
        }
    }

    /** Marks a place (mine or the selected one). */
    public final class SetupRequest {
        public final Main_Activity activity = Main_Activity.this;
        public final OkHttpClient client = new OkHttpClient();

        public static void send(SetupRequest r, String lat, String lon) {
            // send and launch do the same thing; send only forwards to launch.
            launch(r, lat, lon);
        }

        public static void launch(SetupRequest r, String lat, String lon) {
            // The answer goes to ListCallback.
            post(r.activity, r.client, "markers/save_place.php", new ListCallback(r), "lat", lat, "lon", lon);
        }
    }

    /** Reports my position. */
    public final class LocationRequest2 {
        public final Main_Activity activity = Main_Activity.this;
        public final OkHttpClient client = new OkHttpClient();

        public static void send(LocationRequest2 r, String lat, String lon) {
            start(r, lat, lon);
        }

        public static void start(LocationRequest2 r, String lat, String lon) {
            // The answer goes to ResultCallback.
            post(r.activity, r.client, "markers/send_position.php", new ResultCallback(r), "lat", lat, "lon", lon);
        }
    }

    /** Start-up config. */
    public final class BackgroundTask {
        public final Main_Activity activity = Main_Activity.this;
        public final Main_Activity owner = Main_Activity.this;
        public final OkHttpClient client = new OkHttpClient();

        public static void execute(BackgroundTask r) {
            // The config request sends the build from resources and the device language code. Its
            // answer goes to ConfigCallback.
            post(r.activity, r.client, "other/load_config.php", new ConfigCallback(r),
                    "app_build", r.activity.getResources().getString(R.string.app_build), "lang", Locale.getDefault().getLanguage());
        }
    }

    /** Whether markers near me changed since my last load. */
    public final class ServerCheckRequest {
        public final Main_Activity activity = Main_Activity.this;
        public final OkHttpClient client = new OkHttpClient();

        public static void send(ServerCheckRequest r, double lat, double lon) {
            // RefreshCallback handles the answer; runDelayedTask sends this once a minute.
            post(r.activity, r.client, "markers/check_updates.php", new RefreshCallback(r), "lat", String.valueOf(lat), "lon", String.valueOf(lon));
        }
    }

    /** Comments of the selected marker; the slots are emptied first. */
    public final class TextRequest {
        public final Main_Activity activity = Main_Activity.this;
        public final OkHttpClient client = new OkHttpClient();

        public static void send(TextRequest r, int id, int type) {
            Main_Activity a = r.activity;
            // The counter is reset along with the hidden slots, so the answer starts from an empty
            // list.
            a.commentsFound = 0;
            // Text, date, author and delete views of all ten slots are hidden: forty views. The
            // avatars stay visible.
            for (View v : new View[]{a.commentText1, a.commentText2, a.commentText3, a.commentText4, a.commentText5, a.commentText6, a.commentText7, a.commentText8, a.commentText9, a.commentText10,
                    a.commentDate1, a.commentDate2, a.commentDate3, a.commentDate4, a.commentDate5, a.commentDate6, a.commentDate7, a.commentDate8, a.commentDate9, a.commentDate10,
                    a.commentAuthor1, a.commentAuthor2, a.commentAuthor3, a.commentAuthor4, a.commentAuthor5, a.commentAuthor6, a.commentAuthor7, a.commentAuthor8, a.commentAuthor9, a.commentAuthor10,
                    a.commentDelete1, a.commentDelete2, a.commentDelete3, a.commentDelete4, a.commentDelete5, a.commentDelete6, a.commentDelete7, a.commentDelete8, a.commentDelete9, a.commentDelete10}) {
                v.setVisibility(View.GONE);
            }
            // TextCallback fills the slots from the answer.
            post(a, r.client, "markers/comments/load_comments.php", new TextCallback(r), "pos_id", String.valueOf(id), "pos_type", String.valueOf(type));
        }
    }

    /** Users near me (the status line). */
    public final class UcLoader {
        public final Main_Activity activity = Main_Activity.this;
        public final Main_Activity owner = Main_Activity.this;
        public final OkHttpClient client = new OkHttpClient();

        public static void load(UcLoader r, double lat, double lon) {
            // UcLookupCallback handles the answer; runDelayedTask sends this once a minute with
            // the current fix.
            post(r.activity, r.client, "users/load_uc.php", new UcLookupCallback(r), "lat", String.valueOf(lat), "lon", String.valueOf(lon));
        }
    }

    public class UserHolder {
        public final Main_Activity owner = Main_Activity.this;
    }

    /** Author, comment count, group and hashtag of the selected marker. */
    public final class UserRequest extends UserHolder {
        public final Main_Activity activity = Main_Activity.this;
        public final OkHttpClient client = new OkHttpClient();

        public static void send(UserRequest r, int id) {
            // Marks an info load as running; sendRequest clears it when the answer is shown.
            r.activity.loading = true;
            // Hidden again by UiTask / ActivityRunnable(2) when the answer (or a failure) arrives.
            r.activity.runOnUiThread(new FeedLoadTask(0, r.activity));
            // The second argument of UserInfoCallback is passed as null.
            post(r.activity, r.client, "markers/load_marker_info.php", new UserInfoCallback(r, null), "pos_id", String.valueOf(id));
        }
    }

    public class MessageRequest {
        public final Main_Activity activity = Main_Activity.this;
    }

    public final class DeleteCommentTask extends MessageRequest {
        public final Main_Activity owner = Main_Activity.this;
        public final OkHttpClient client = new OkHttpClient();
    }

    /** A new marker of the given type. */
    public class DataRequest {
        public final Main_Activity activity = Main_Activity.this;
        public final OkHttpClient client = new OkHttpClient();

        public static void send(DataRequest r, int type, double lat, double lng, String title, String text) {
            // StatusCallback handles the answer. Title and text are sent as given, as pos_title
            // and pos_text.
            post(r.activity, r.client, "markers/create_marker.php", new StatusCallback(r), "pos_type", String.valueOf(type),
                    "pos_lat", String.valueOf(lat), "pos_lon", String.valueOf(lng), "pos_title", title, "pos_text", text);
        }
    }

    public final class CommentRequest extends DataRequest {
    }

    public final class SpeedSetRequest {
        public final Main_Activity activity = Main_Activity.this;
        public final OkHttpClient client = new OkHttpClient();
    }

    public final class RepostMarkerTask {
        public final Main_Activity activity = Main_Activity.this;
        public final OkHttpClient client = new OkHttpClient();
    }

    public final class TokenRequest {
        public final OkHttpClient client = new OkHttpClient();
    }

    /** The nearest city of my position, shown in the status line. */
    public final class AddressLookup implements Callback {
        public final Main_Activity activity = Main_Activity.this;
        public final OkHttpClient client = new OkHttpClient();

        public static void start(AddressLookup r, double lat, double lon) {
            // The lookup object is its own callback, so the answer comes back to onResponse below.
            post(r.activity, r.client, "other/get_address.php", r, "lat", String.valueOf(lat), "lon", String.valueOf(lon));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            try {
                // The whole body is read as one string; OkHttp allows that only once per response.
                JSONArray answer = new JSONArray(new JSONTokener(response.body().string()));
                // An empty array leaves the status line unchanged.
                if (answer.length() != 0) {
                    String address = answer.getJSONObject(0).getString("address");
                    // onResponse runs on an OkHttp thread, so the text is set on the UI thread.
                    activity.runOnUiThread(() -> activity.statusText.setText(address));
                }
            } catch (JSONException e) {
                // A malformed answer is only logged.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // A failed request is only logged; the status line keeps its text.
            e.printStackTrace();
        }
    }

    /** Registers this launch with the server. */
    public final class StartupRequest {
        public final Main_Activity activity = Main_Activity.this;
        public final OkHttpClient client = new OkHttpClient();

        public static void launch(StartupRequest r) {
            // DiscardingCallback is used, so the answer is not acted on here.
            post(r.activity, r.client, "users/startup.php", new DiscardingCallback(),
                    "lang", Locale.getDefault().getLanguage(), "app_build", r.activity.getResources().getString(R.string.app_build));
        }
    }

    /** The map was moved far: load the markers there when it has any. */
    public final class ZoneCheckTask implements Callback {
        public final Main_Activity activity = Main_Activity.this;
        public final OkHttpClient client = new OkHttpClient();
        public double lat;
        public double lon;

        public static void start(ZoneCheckTask r, double lat, double lon) {
            // The position is kept on the object, so onResponse reloads exactly where the check
            // was made.
            r.lat = lat;
            r.lon = lon;
            post(r.activity, r.client, "markers/check_zone.php", r, "lat", String.valueOf(lat), "lon", String.valueOf(lon));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            try {
                JSONArray answer = new JSONArray(new JSONTokener(response.body().string()));
                // A reload starts only for a non-empty answer whose first row has "mc" above 0,
                // and only when no load is running and the screen is alive.
                if (answer.length() != 0 && answer.getJSONObject(0).getInt("mc") > 0 && !activity.busy && !activity.destroyed) {
                    NearbyRequest.send(activity.new NearbyRequest(), lat, lon);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            e.printStackTrace();
        }
    }

    /** Speed limits of the markers around the moved map, for the voice alerts. */
    public final class ZoneAlertTask implements Callback {
        public final Main_Activity activity = Main_Activity.this;
        public final OkHttpClient client = new OkHttpClient();

        public static void start(ZoneAlertTask r, double lat, double lon) {
            post(r.activity, r.client, "markers/zone_alert.php", r, "lat", String.valueOf(lat), "lon", String.valueOf(lon));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            try {
                JSONArray answer = new JSONArray(new JSONTokener(response.body().string()));
                // Built in a local array and assigned only at the end, so a JSON error midway
                // keeps the previous points. An empty answer yields an empty array, and no speed
                // alerts match.
                double[][] found = new double[answer.length()][];
                for (int i = 0; i < answer.length(); i++) {
                    JSONObject row = answer.getJSONObject(i);
                    // Each row becomes {lat, lon, sp}; onLocationUpdated reads them as point[0],
                    // point[1] and point[2].
                    found[i] = new double[]{row.getDouble("lat"), row.getDouble("lon"), row.getDouble("sp")};
                }
                activity.points = found;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            e.printStackTrace();
        }
    }

    /** The interstitial shown before menu, profile and medals (the stand-in never delivers one). */
    public final class InterstitialLoadListener implements InterstitialAdLoadListener {
        public final Main_Activity owner = Main_Activity.this;

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            owner.interstitialAd = ad;
            // The ad reports its show, failure and dismissal to the listener below.
            ad.setAdEventListener(new AdLoadListener());
        }

        @Override
        public void onAdFailedToLoad(AdRequestError error) {
            // Null tells later code that no interstitial is ready.
            owner.interstitialAd = null;
        }

        public final class AdLoadListener implements InterstitialAdEventListener {
            public final InterstitialLoadListener owner = InterstitialLoadListener.this;

            @Override
            public void onAdShown() {
                // Posted to the UI thread because the ad SDK calls back outside this activity's
                // code.
                owner.owner.runOnUiThread(new CommentLikeTask(0, this));
            }

            @Override
            public void onAdFailedToShow(AdError adError) {
                owner.owner.runOnUiThread(new CommentLikeTask(0, this));
            }

            @Override
            public void onAdDismissed() {
                Main_Activity a = owner.owner;
                // A shown interstitial cannot be shown again, so the reference is dropped.
                a.interstitialAd = null;
                a.runOnUiThread(new CommentLikeTask(0, this));
                // The screen the ad stood before opens now: menu first, then profile, otherwise
                // medals.
                a.openUrl(a.openMenuAfterAd ? "menu" : a.openProfileAfterAd ? "profile" : "medal");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdImpression(ImpressionData impressionData) {
            }
        }
    }

    public static final class ToastFactory {
        public static Toast create(Main_Activity a, String text) {
            return makeToast(a, text);
        }

        public static Toast makeToast(Activity a, String text) {
            // LENGTH_LONG is used. The layout's text view gets the same text as the base toast.
            Toast toast = Toast.makeText(a, text, Toast.LENGTH_LONG);
            View view = View.inflate(a, R.layout.toast, null);
            ((TextView) view.findViewById(R.id.toast_text)).setText(text);
            // The inflated layout replaces the toast's standard look.
            toast.setView(view);
            return toast;
        }
    }
}
