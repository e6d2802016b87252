/*
 * Sets up Main_Activity in one pass by writing into its fields. It first updates the launch
 * counter and flags in the mysettings preferences. It then looks up the main views, loads sounds
 * and attaches click listeners, each holding the activity plus a kind number that picks its
 * branch. Next it starts text-to-speech when the Google engine package is installed, creates two
 * notification channels on Android 8 and above, finds and hides the bottom sheet, wires the
 * sheet's views, dispatches the launch intent's link and starts the install-referrer check once.
 * Views must be assigned before listeners and UI tasks use them, and the bottom sheet behavior
 * must be found before its state and callback are set.
 */
package app.listeners;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Objects;

import app.callbacks.InstallReferrerListener;
import app.notifychannels.ChatChannelFactory;
import app.notifysetup.SecondaryChannelFactory;
import app.uitasks.UiUpdateTask;
import tat.example.ildar.seer.HiddenSheetCallback;
import tat.example.ildar.seer.Main_Activity;

public final class MainActivityInitializer implements Runnable {
    /**
     * The activity this run fills in place; every result of the setup is stored on it rather than
     * here.
     */
    public final Main_Activity activity;

    public MainActivityInitializer(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Main_Activity activity = this.activity;

        // Preferences are stored on the activity before anything else, because every later read
        // and every saveInt or saveBoolean call goes through them.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        activity.preferences = sharedPreferences;

        // Launch counter: a stored 4 becomes 5, and a missing key starts at 1. On every run the
        // new value is written back under start.
        if (sharedPreferences.contains("start")) {
            // В случае удачной проверки получаем значение SharedPreferences.
            activity.launchCount = activity.preferences.getInt("start", 0);
            activity.launchCount++;
        }else {
            activity.launchCount = 1;
        }
        activity.saveInt(activity.launchCount, "start");

        // A missing tellfriends key is written as false, while the field keeps its current value.
        // A present key is loaded into the field.
        if (activity.preferences.contains("tellfriends")) {
            // В случае удачной проверки получаем значение SharedPreferences.
            activity.tellFriends = activity.preferences.getBoolean("tellfriends", false);
        }else {
            activity.saveBoolean("tellfriends", false);
        }
        // No default is written for likeapp or likeappsuccessful, so their fields stay unchanged
        // until the keys exist.
        if (activity.preferences.contains("likeapp")) {
            // В случае удачной проверки получаем значение SharedPreferences.
            activity.likeApp = activity.preferences.getBoolean("likeapp", false);
        }
        if (activity.preferences.contains("likeappsuccessful")) {
            // В случае удачной проверки получаем значение SharedPreferences.
            activity.likeAppSuccessful = activity.preferences.getBoolean("likeappsuccessful", false);
        }


        // Each lookup is cast straight to its widget type. An id missing from the inflated layout
        // yields null, which the setOnClickListener calls below would dereference.
        activity.menuImage = (ImageView) activity.findViewById(2131362660);
        activity.avatarImage = (ImageView) activity.findViewById(2131361876);
        activity.progressImage = (ImageView) activity.findViewById(2131362515);
        activity.actionButton = (Button) activity.findViewById(2131361985);
        activity.mainButton2 = (Button) activity.findViewById(2131361976);
        activity.mainButton4 = (Button) activity.findViewById(2131361970);
        activity.mainButton6 = (Button) activity.findViewById(2131361979);
        activity.mainButton5 = (Button) activity.findViewById(2131361983);
        activity.profileButton2 = (Button) activity.findViewById(2131361998);
        activity.profileButton3 = (Button) activity.findViewById(2131361999);
        activity.profileButton6 = (Button) activity.findViewById(2131361981);
        activity.hideDialogButton = (Button) activity.findViewById(2131361996);
        activity.mainButton1 = (Button) activity.findViewById(2131361991);
        activity.groupsCreateButton = (Button) activity.findViewById(2131361992);
        activity.deleteLocalButton = (Button) activity.findViewById(2131361977);
        activity.actionsButton = (Button) activity.findViewById(2131361965);

        activity.showCommentsButton = (Button) activity.findViewById(2131361974);
        activity.profileButton = (Button) activity.findViewById(2131361988);
        activity.medalButton = (Button) activity.findViewById(2131361984);
        activity.mainButton0 = (Button) activity.findViewById(2131361995);
        activity.rateAppButton = (Button) activity.findViewById(2131361989);
        activity.usernameLogText = (TextView) activity.findViewById(2131362676);
        activity.usernameColorText = (TextView) activity.findViewById(2131362111);
        activity.usernameColor2Text = (TextView) activity.findViewById(2131362110);
        activity.usernameTortText = (TextView) activity.findViewById(2131362738);

        activity.subjectPushText = (TextView) activity.findViewById(2131361932);
        activity.countryPushText = (TextView) activity.findViewById(2131361933);
        activity.coordinatorLayout = (CoordinatorLayout) activity.findViewById(2131362074);

        // MediaPlayer.create returns null when the resource cannot be prepared, which leaves
        // mediaPlayer null.
        activity.mediaPlayer = MediaPlayer.create(activity, 2131820546);

        // Up to ten sounds may play at once.
        activity.soundPool = new SoundPool.Builder().setMaxStreams(10).build(); // maxStreams — максимальное количество потоков воспроизведения.
        // The load listener is set before either load call, so completion events for both sounds
        // reach it. A sound id can be played only after its load completes.
        activity.soundPool.setOnLoadCompleteListener(new SoundLoadListener(activity));
        activity.firstSoundId = activity.soundPool.load(activity, 2131820547, 1);
        activity.secondSoundId = activity.soundPool.load(activity, 2131820544, 1);

        // Listeners are attached only while the activity isn't finishing. Several classes are
        // shared across buttons and told apart by the kind argument; for example, mainButton6 gets
        // ActionClickListener3 kind 0, its chat-opening branch.
        if (!activity.isFinishing()) {
            activity.mainButton2.setOnClickListener(new ModeClickListener2(activity, 0));
            activity.mainButton4.setOnClickListener(new PostActionClickListener(0, activity));
            activity.mainButton6.setOnClickListener(new ActionClickListener3(activity, 0));
            activity.actionButton.setOnClickListener(new ToolbarActionClickListener(activity, 0));
            activity.mainButton5.setOnClickListener(new MapAndMediaClickListener(activity, 0));
            activity.profileButton2.setOnClickListener(new CameraAndTermsClickListener(activity, 0));
            activity.profileButton3.setOnClickListener(new CameraAndProfileClickListener(activity, 0));
            activity.profileButton6.setOnClickListener(new MultiActionClickListener(activity, 0));
            activity.hideDialogButton.setOnClickListener(new ContentResetClickListener(activity, 0));
            activity.groupsCreateButton.setOnClickListener(new PermissionDialogClickListener(activity, 0));
            activity.deleteLocalButton.setOnClickListener(new FilterActionListener(activity, 0));

            activity.mainButton1.setOnClickListener(new ModeToggleListener(activity));
            activity.mainButton0.setOnClickListener(new MapTiltClickListener(activity));
            activity.actionsButton.setOnClickListener(new ActivityActionClickListener(activity, 0));
            activity.showCommentsButton.setOnClickListener(new CommentsClickListener(activity, 0));
            activity.medalButton.setOnClickListener(new MedalClickListener(activity, 0));
            activity.profileButton.setOnClickListener(new ProfileClickListener(activity, 0));

            // Text views also act as click targets here, with the same kind-based listeners.
            activity.usernameLogText.setOnClickListener(new CommentsOptionsClickListener(activity, 0));
            activity.usernameColorText.setOnClickListener(new GroupUiClickListener(activity, 0));
            activity.rateAppButton.setOnClickListener(new DialogClickListener(activity, 0));
        }


        // runOnUiThread runs the task at once when already on the UI thread and otherwise posts
        // it. So the refresh may run before or after the lines below.
        activity.runOnUiThread(new DropdownRefreshRunnable(0, activity));


        // The whole text-to-speech step is skipped while finishing, which leaves textToSpeech
        // unset.
        if (!activity.isFinishing()) {
            final PackageManager pm = activity.getPackageManager();
            // getPackageInfo throws NameNotFoundException when the Google TTS package is not
            // installed. In that case no TextToSpeech is created, and a voice dialog task runs on
            // the UI thread instead.
            try {
                pm.getPackageInfo("com.google.android.tts", 0);
                final String ttsEngine = "com.google.android.tts";
                // The engine is named explicitly, and the init status arrives asynchronously at
                // TextToSpeechInitListener. So textToSpeech may not be ready when this method
                // returns.
                activity.textToSpeech = new TextToSpeech(activity, new TextToSpeechInitListener(activity), ttsEngine);
            } catch (final PackageManager.NameNotFoundException e) {
                activity.runOnUiThread(new VoiceDialogTask(0, activity));
            }
        }

        final NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        final Uri soundUri2 = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + activity.getPackageName() + "/2131820554");
        // Alarm usage with the sonification content type; these attributes go with the sound URI
        // on both channels.
        final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build();

        //Проверить, что устройство работает на Android Oreo 8 или выше
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //First create a notification channel
            final String notificationChannelNameChat = activity.getResources().getString(2131886758);
            // Lights, colour, vibration and sound are set before createNotificationChannel. Once a
            // channel exists, the system keeps the user-visible settings it was created with, and
            // changing them later in code has no effect.
            final NotificationChannel notificationChannelChat = ChatChannelFactory.create(notificationChannelNameChat);

            NotificationChannelLights.enableChannelLights(notificationChannelChat);
            NotificationChannelColor.setChannelLightColor(notificationChannelChat);
            NotificationChannelVibration.enableChannelVibration(notificationChannelChat);
            notificationChannelChat.setSound(soundUri2, audioAttributes);
            notificationManager.createNotificationChannel(notificationChannelChat);
            //End create a notification channel
            //Start create a notification channel
            final String notificationChannelName2 = activity.getResources().getString(2131886743);
            // The second channel gets the same light, vibration and sound setup under a different
            // name and factory.
            final NotificationChannel notificationChannel2 = SecondaryChannelFactory.create(notificationChannelName2);
            NotificationChannelLights.enableChannelLights(notificationChannel2);
            NotificationChannelColor.setChannelLightColor(notificationChannel2);
            NotificationChannelVibration.enableChannelVibration(notificationChannel2);
            notificationChannel2.setSound(soundUri2, audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel2);
            // End Create a notification channel
        }


        // Five fixed strings are appended to deviceHashes on every run of this initializer.
        activity.deviceHashes.add("BB49147A374B377E81C6CC063EA705AD");
        activity.deviceHashes.add("9776ADEC9DFDEE7256FDF345A15DA224");
        activity.deviceHashes.add("FB32F29BB77FFF23943DA67307F8E24F");
        activity.deviceHashes.add("F219038E7CD721549DC26FF70551AF75");
        activity.deviceHashes.add("8F31CA461692AE2F8CD800B6CE444A8D");

        // These two checks throw IllegalArgumentException when the view is not in a
        // CoordinatorLayout or has no BottomSheetBehavior. The try further down does not cover
        // them, so the exception leaves run and the rest of the setup is skipped.
        final ViewGroup.LayoutParams params = activity.findViewById(2131361950).getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        final CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        // The cast to BottomSheetBehavior<View> is unchecked; the instanceof test above proves
        // only the raw type.
        activity.bottomSheetBehavior = (BottomSheetBehavior<View>) behavior;

        // 5 - скрытое состояние нижней панели.
        activity.bottomSheetBehavior.setState(5);

        // Sheet views are looked up only after the behavior is found, so a layout without the
        // sheet stops run before these fields are set.
        activity.sheetTitleText = (TextView) activity.findViewById(2131362489);
        activity.messageDoneText = (TextView) activity.findViewById(2131362675);
        activity.addPhotoText = (TextView) activity.findViewById(2131362816);
        activity.finishText = (TextView) activity.findViewById(2131361915);
        activity.goToChatText = (TextView) activity.findViewById(2131361810);
        TextView view = (TextView) activity.findViewById(2131362614);
        activity.photoThumb = (ImageView) activity.findViewById(2131362275);
        activity.messageDoneButton = (Button) activity.findViewById(2131362903);
        activity.addMediaButton = (Button) activity.findViewById(2131362055);
        activity.addTextButton = (Button) activity.findViewById(2131362510);
        activity.askHelperButton = (Button) activity.findViewById(2131361872);
        activity.extraButton = (Button) activity.findViewById(2131362434);
        activity.chooseLocationIcon = (ImageView) activity.findViewById(2131362652);
        activity.chooseLocationText = (TextView) activity.findViewById(2131362263);
        activity.myLocationText = (TextView) activity.findViewById(2131362250);
        activity.myLocationIcon = (ImageView) activity.findViewById(2131362247);

        // Three rows of ten text views follow, then ten icons and ten buttons, all stored as
        // activity fields that the listeners below are attached to.
        activity.firstRowText1 = (TextView) activity.findViewById(2131362043);
        activity.firstRowText2 = (TextView) activity.findViewById(2131362045);
        activity.firstRowText3 = (TextView) activity.findViewById(2131362046);
        activity.firstRowText4 = (TextView) activity.findViewById(2131362047);
        activity.firstRowText5 = (TextView) activity.findViewById(2131362048);
        activity.firstRowText6 = (TextView) activity.findViewById(2131362049);
        activity.firstRowText7 = (TextView) activity.findViewById(2131362050);
        activity.firstRowText8 = (TextView) activity.findViewById(2131362051);
        activity.firstRowText9 = (TextView) activity.findViewById(2131362052);
        activity.firstRowText10 = (TextView) activity.findViewById(2131362044);

        activity.secondRowText1 = (TextView) activity.findViewById(2131362806);
        activity.secondRowText2 = (TextView) activity.findViewById(2131362808);
        activity.secondRowText3 = (TextView) activity.findViewById(2131362809);
        activity.secondRowText4 = (TextView) activity.findViewById(2131362810);
        activity.secondRowText5 = (TextView) activity.findViewById(2131362811);
        activity.secondRowText6 = (TextView) activity.findViewById(2131362812);
        activity.secondRowText7 = (TextView) activity.findViewById(2131362813);
        activity.secondRowText8 = (TextView) activity.findViewById(2131362814);
        activity.secondRowText9 = (TextView) activity.findViewById(2131362815);
        activity.secondRowText10 = (TextView) activity.findViewById(2131362807);

        activity.thirdRowText1 = (TextView) activity.findViewById(2131361905);
        activity.thirdRowText2 = (TextView) activity.findViewById(2131361907);
        activity.thirdRowText3 = (TextView) activity.findViewById(2131361908);
        activity.thirdRowText4 = (TextView) activity.findViewById(2131361909);
        activity.thirdRowText5 = (TextView) activity.findViewById(2131361910);
        activity.thirdRowText6 = (TextView) activity.findViewById(2131361911);
        activity.thirdRowText7 = (TextView) activity.findViewById(2131361912);
        activity.thirdRowText8 = (TextView) activity.findViewById(2131361913);
        activity.thirdRowText9 = (TextView) activity.findViewById(2131361914);
        activity.thirdRowText10 = (TextView) activity.findViewById(2131361906);

        activity.rowIcon1 = (ImageView) activity.findViewById(2131361921);
        activity.rowIcon2 = (ImageView) activity.findViewById(2131361923);
        activity.rowIcon3 = (ImageView) activity.findViewById(2131361924);
        activity.rowIcon4 = (ImageView) activity.findViewById(2131361925);
        activity.rowIcon5 = (ImageView) activity.findViewById(2131361926);
        activity.rowIcon6 = (ImageView) activity.findViewById(2131361927);
        activity.rowIcon7 = (ImageView) activity.findViewById(2131361928);
        activity.rowIcon8 = (ImageView) activity.findViewById(2131361929);
        activity.rowIcon9 = (ImageView) activity.findViewById(2131361930);
        activity.rowIcon10 = (ImageView) activity.findViewById(2131361922);

        activity.rowButton1 = (Button) activity.findViewById(2131362062);
        activity.rowButton2 = (Button) activity.findViewById(2131362064);
        activity.rowButton3 = (Button) activity.findViewById(2131362065);
        activity.rowButton4 = (Button) activity.findViewById(2131362066);
        activity.rowButton5 = (Button) activity.findViewById(2131362067);
        activity.rowButton6 = (Button) activity.findViewById(2131362068);
        activity.rowButton7 = (Button) activity.findViewById(2131362069);
        activity.rowButton8 = (Button) activity.findViewById(2131362070);
        activity.rowButton9 = (Button) activity.findViewById(2131362071);
        activity.rowButton10 = (Button) activity.findViewById(2131362063);

        // Posted only after every sheet view field is assigned.
        activity.runOnUiThread(new UiUpdateTask(1, activity));

        BottomSheetBehavior<View > bottomSheetBehavior;
        bottomSheetBehavior = activity.bottomSheetBehavior;
        // A new callback instance is created on each run, and addBottomSheetCallback adds it next
        // to any registered before. Running this initializer twice therefore leaves two
        // HiddenSheetCallback objects on the same behavior.
        HiddenSheetCallback id = new HiddenSheetCallback(activity);
        // The sheet callback is registered only once, even when this initializer runs again.
        bottomSheetBehavior.addBottomSheetCallback(id);

        // Sheet listeners follow the same kind pattern: MainMenuClickListener kind 0 on rowButton9
        // picks row value 9, and kind 1 on rowIcon3 edits icon value 3. myLocationText and
        // myLocationIcon get the same handler and kind, so both taps act alike.
        if (!activity.isFinishing()) {
            activity.addMediaButton.setOnClickListener(new AddMediaClickListener(0, activity));
            activity.messageDoneButton.setOnClickListener(new ActionClickListener2(activity, 1));
            activity.addTextButton.setOnClickListener(new MessageEmojiListener(activity, 0));
            activity.askHelperButton.setOnClickListener(new MainActionClickListener(0, activity));
            activity.extraButton.setOnClickListener(new MainActivityToggleClickListener(activity, 0));
            activity.chooseLocationIcon.setOnClickListener(new RepostMarkerClickListener(activity, 0));
            activity.chooseLocationText.setOnClickListener(new MainMenuClickListener2(activity, 0));
            activity.myLocationText.setOnClickListener(new IdInfoClickListener(activity, 0));
            activity.myLocationIcon.setOnClickListener(new IdInfoClickListener(activity, 0));
            activity.finishText.setOnClickListener(new FinishClickListener(activity, 0));
            activity.thirdRowText1.setOnClickListener(new ActionClickListener(activity, 0));
            activity.thirdRowText2.setOnClickListener(new OpenScreenClickListener(activity));
            activity.thirdRowText3.setOnClickListener(new OpenSectionClickListener(activity));
            activity.thirdRowText4.setOnClickListener(new MessageHashtagListener(activity, 1));
            activity.thirdRowText5.setOnClickListener(new MessageEmojiListener(activity, 1));
            activity.thirdRowText6.setOnClickListener(new MiscClickListener(activity, 1));
            activity.thirdRowText7.setOnClickListener(new PhotoEmojiClickListener(activity, 1));
            activity.thirdRowText8.setOnClickListener(new VideoEmojiClickListener(activity, 1));
            activity.thirdRowText9.setOnClickListener(new MainActivityClickListener(activity, 1));
            activity.thirdRowText10.setOnClickListener(new MainActivitySecondClickListener(activity, 1));
            activity.rowIcon1.setOnClickListener(new MainButtonClickListener(activity, 1));
            activity.rowIcon2.setOnClickListener(new SectionOrSoundClickListener(activity, 0));
            activity.rowIcon3.setOnClickListener(new MainMenuClickListener(activity, 1));
            activity.rowIcon4.setOnClickListener(new MainToggleClickListener(activity, 1));
            activity.rowIcon5.setOnClickListener(new MainActionClickListener(1, activity));
            activity.rowIcon6.setOnClickListener(new MainActivityToggleClickListener(activity, 1));
            activity.rowIcon7.setOnClickListener(new RepostMarkerClickListener(activity, 1));
            activity.rowIcon8.setOnClickListener(new MainMenuClickListener2(activity, 1));
            activity.rowIcon9.setOnClickListener(new IdInfoClickListener(activity, 1));
            activity.rowIcon10.setOnClickListener(new MessageHashtagListener(activity, 0));
            activity.rowButton1.setOnClickListener(new MiscClickListener(activity, 0));
            activity.rowButton2.setOnClickListener(new PhotoEmojiClickListener(activity, 0));
            activity.rowButton3.setOnClickListener(new VideoEmojiClickListener(activity, 0));
            activity.rowButton4.setOnClickListener(new MainActivityClickListener(activity, 0));
            activity.rowButton5.setOnClickListener(new MainActivitySecondClickListener(activity, 0));
            activity.rowButton6.setOnClickListener(new PermissionClickListener(0, activity));
            activity.rowButton7.setOnClickListener(new ActionClickListener2(activity, 0));
            activity.rowButton8.setOnClickListener(new MainButtonClickListener(activity, 0));
            activity.rowButton9.setOnClickListener(new MainMenuClickListener(activity, 0));
            activity.rowButton10.setOnClickListener(new MainToggleClickListener(activity, 0));
        }

        try {
            // Only an intent carrying data with a scheme is handled; other launches skip the
            // block.
            Uri data = activity.getIntent().getData();
            if (data != null && data.getScheme() != null) {
                // Before the link is stored, extractLink is called inside requireNonNull. A null
                // result throws NullPointerException, which this try does not catch, so it
                // propagates out of run.
                Log.d("urll2", String.valueOf(data.getSchemeSpecificPart()));
                // Ссылка не должна быть пустой.
                Objects.requireNonNull(Main_Activity.extractLink(data));
                String uri = Main_Activity.extractLink(data);
                activity.pendingLink = uri;
                // pendingLink and its mode are set for every scheme, including ones that are
                // neither geo nor https and so get no further handling.
                activity.pendingLinkMode = 2;

                Log.d("urll2", String.valueOf(uri));

                // The scheme comparison is exact string equality, so only these lowercase
                // spellings match.
                if (data.getScheme().equals("geo")) {
                    activity.openGeoLink(data);
                }
                else if (data.getScheme().equals("https")) {
                    activity.openWebLink(data);
                }
            }
        } catch (IllegalArgumentException e) {
            // Any IllegalArgumentException from the link handling, including from openGeoLink or
            // openWebLink, marks the deep link as unusable, and setup continues.
            activity.deepLinkOk = false;
        }


        // The marker is written before the connection starts, so a later launch never retries the
        // referrer check, even if this connection fails.
        if (!activity.preferences.contains("install_referrer")) {
            activity.saveInt(1, "install_referrer");

            final InstallReferrerClient installReferrerClient =
                    InstallReferrerClient.newBuilder(activity).build();
            // The connection is asynchronous; the listener receives both the activity and the
            // client.
            installReferrerClient.startConnection(new InstallReferrerListener(activity, installReferrerClient));
        }

    }
}
