/*
 * Fills a Main_Activity's runtime state from stored settings and starts its services. It reads two
 * preference stores: the private "mysettings" file for layer flags and view values, and the
 * default preferences for user options. It builds the location request ahead of startLocation and
 * hands UI work to runOnUiThread. Missing "mysettings" keys are written back with their defaults
 * so later runs find them. The flags refreshPending, ttsPending, syncPending and startPending are
 * reset to false when they are acted on, so a later run skips that work.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.Locale;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.Main_Activity$4;


/**
 * Runs initialisation for Main_Activity:
 * SharedPreferences loading, location client and LocationRequest
 * configuration, and TTS initialisation.
 */
public final class MainActivityInitRunnable implements Runnable {

    public final Main_Activity activity;

    public MainActivityInitRunnable(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Main_Activity main = activity;
        // Mode 0 is Context.MODE_PRIVATE; the same file is fetched again further down before the
        // layer flags are read.
        main.preferences = activity.getSharedPreferences("mysettings", 0);
        if (!main.settingsInitialized) {
            main.settingsInitialized = true;
        }
        main.locationClient = LocationServices.getFusedLocationProviderClient(activity);
        main.locationCallback = new Main_Activity$4(main);
        // High accuracy, 1 s update interval and 1 s fastest interval
        LocationRequest request = new LocationRequest();
        main.locationRequest = request;
        // Priority 100 is high accuracy. Both intervals end up as 1000 ms.
        request.setPriority(100);
        request.setInterval(1000L);
        request.setFastestInterval(1000L);
        LocationSettingsRequest.Builder settingsBuilder = new LocationSettingsRequest.Builder();
        settingsBuilder.addLocationRequest(main.locationRequest);
        main.locationSettingsRequest = settingsBuilder.build();
        if (!main.locationStarted) {
            main.startLocation();
        }
        // A pending refresh runs once, and the flag is cleared after refresh returns.
        if (main.refreshPending) {
            main.refresh();
            main.refreshPending = false;
        }
        // These options come from the default shared preferences, not from "mysettings"; missing
        // keys fall back to the literal defaults and nothing is written back.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        main.showTraffic = prefs.getBoolean("ProbkiInfo", true);
        // The UI step of MainUiRunnable mode 0 is queued only when the map object already exists.
        if (main.map != null) {
            main.runOnUiThread(new MainUiRunnable(0, main));
        }
        main.voiceEnabled = prefs.getBoolean("Voice", true);
        final boolean poroggosti = prefs.getBoolean("PorogSkorosti", false);
        // With the threshold turned off the limit is 0. An empty stored string leaves the old
        // value, and so does text that is not a number.
        if (poroggosti) {
            // Example: a stored "72.5" gives speedThreshold 72.5, and the default "0" gives 0.
            final String razmerskorosti = prefs.getString("RazmerSkorosti", "0");
            if (razmerskorosti.length() > 0) {
                try {
                    main.speedThreshold = Float.parseFloat(razmerskorosti);
                } catch (NumberFormatException ignored) {
                }
            }
        } else {
            main.speedThreshold = 0;
        }
        main.alertsEnabled = prefs.getBoolean("Opoveshenie", true);
        // The unit string is matched by substring in the order "1.", "2.", "3.". "1." chooses by
        // locale: en_US and en_GB get useMiles true with one unit string, and every other locale
        // gets false with the other. "2." forces false and "3." forces true, while a value
        // containing none of them leaves useMiles and speedUnit as they were.
        final String edinissk = prefs.getString("EdinicaIzmereniaSkorosti", "1.");
        if (edinissk.contains("1.")) {
            if (!Locale.getDefault().toString().equals("en_US") && !Locale.getDefault().toString().equals("en_GB")) {
                main.useMiles = false;
                main.speedUnit = activity.getResources().getString(2131886354);
            } else {
                main.useMiles = true;
                main.speedUnit = activity.getResources().getString(2131886494);
            }
        } else if (edinissk.contains("2.")) {
            main.useMiles = false;
            main.speedUnit = activity.getResources().getString(2131886354);
        } else if (edinissk.contains("3.")) {
            main.useMiles = true;
            main.speedUnit = activity.getResources().getString(2131886494);
        }

        main.preferences = activity.getSharedPreferences("mysettings", 0);
        // Each layer flag below is read with default true. When its key is not stored, the flag is
        // set true and true is saved, so every layer starts shown.
        if (main.preferences.contains("stac_markers")) {
            main.showStaticMarkers = main.preferences.getBoolean("stac_markers", true);
        } else {
            main.showStaticMarkers = true;
            main.excludedMarkerType = 19;
            main.excludedPostType = 9;
            main.saveBoolean("stac_markers", true);
        }
        if (main.preferences.contains("stac_post")) {
            main.showStaticPosts = main.preferences.getBoolean("stac_post", true);
        } else {
            main.showStaticPosts = true;
            main.excludedPostType = 9;
            main.saveBoolean("stac_post", true);
        }
        if (main.preferences.contains("mob_camera")) {
            main.showMobileCameras = main.preferences.getBoolean("mob_camera", true);
        } else {
            main.showMobileCameras = true;
            main.excludedCameraType = 30;
            main.saveBoolean("mob_camera", true);
        }
        if (main.preferences.contains("mob_dps")) {
            main.showMobileDps = main.preferences.getBoolean("mob_dps", true);
        } else {
            main.showMobileDps = true;
            main.excludedDpsType = 40;
            main.saveBoolean("mob_dps", true);
        }
        if (main.preferences.contains("mob_motobat")) {
            main.showMotobat = main.preferences.getBoolean("mob_motobat", true);
        } else {
            main.showMotobat = true;
            main.excludedMotobatType = 41;
            main.saveBoolean("mob_motobat", true);
        }
        if (main.preferences.contains("mob_dtp")) {
            main.showAccidents = main.preferences.getBoolean("mob_dtp", true);
        } else {
            main.showAccidents = true;
            main.saveBoolean("mob_dtp", true);
        }
        if (main.preferences.contains("mob_vesi")) {
            main.showScales = main.preferences.getBoolean("mob_vesi", true);
        } else {
            main.showScales = true;
            main.saveBoolean("mob_vesi", true);
        }
        if (main.preferences.contains("mob_remont")) {
            main.showRoadworks = main.preferences.getBoolean("mob_remont", true);
        } else {
            main.showRoadworks = true;
            main.saveBoolean("mob_remont", true);
        }
        if (main.preferences.contains("mob_text")) {
            main.showTextMarkers = main.preferences.getBoolean("mob_text", true);
        } else {
            main.showTextMarkers = true;
            main.saveBoolean("mob_text", true);
        }
        // The excluded type numbers are set here from the flags, whatever happened above: a hidden
        // category gets its number and a shown one gets 0, so showMotobat false gives
        // excludedMotobatType 41. excludedPostType follows showStaticMarkers, not showStaticPosts.
        if (!main.showStaticMarkers) {
            main.excludedMarkerType = 19;
            main.excludedPostType = 9;
        } else {
            main.excludedMarkerType = 0;
            main.excludedPostType = 0;
        }
        if (!main.showMobileCameras) {
            main.excludedCameraType = 30;
        } else {
            main.excludedCameraType = 0;
        }
        if (!main.showMobileDps) {
            main.excludedDpsType = 40;
        } else {
            main.excludedDpsType = 0;
        }
        if (!main.showMotobat) {
            main.excludedMotobatType = 41;
        } else {
            main.excludedMotobatType = 0;
        }
        // Missing keys here are saved with their defaults (energysaveint 1, maptilt false, rezhim
        // 1, zoomlevel 13), but in that case the activity fields are left unchanged. saveInt takes
        // the value first and the key second.
        if (main.preferences.contains("energysaveint")) {
            main.energySaveMode = main.preferences.getInt("energysaveint", 1);
        } else {
            main.saveInt(1, "energysaveint");
        }
        if (main.preferences.contains("maptilt")) {
            main.mapTilt = main.preferences.getBoolean("maptilt", false);
        } else {
            main.saveBoolean("maptilt", false);
        }
        if (main.preferences.contains("rezhim")) {
            main.mapMode = main.preferences.getInt("rezhim", 1);
        } else {
            main.saveInt(1, "rezhim");
        }
        if (main.preferences.contains("zoomlevel")) {
            main.zoomLevel = main.preferences.getInt("zoomlevel", 13);
            // zoomLevelSaved becomes true only when a zoom level was already stored.
            main.zoomLevelSaved = true;
        } else {
            main.saveInt(13, "zoomlevel");
        }
        // The hint dialog is queued with DialogRunnable mode 0 only if the hint has not been shown
        // and no other dialog is marked as showing.
        if (!main.isHintShown() && !main.dialogShowing) {
            main.runOnUiThread(new DialogRunnable(main, 0));
        }
        if (main.ttsPending) {
            // The flag is cleared before the attempt, so TTS setup is tried once per pending
            // request even if it fails. getPackageInfo throws NameNotFoundException when the
            // "com.google.android.tts" package is absent, and textToSpeech is then not created.
            main.ttsPending = false;
            if (!activity.isFinishing()) {
                try {
                    PackageManager pm = activity.getPackageManager();
                    pm.getPackageInfo("com.google.android.tts", 0);
                    main.textToSpeech = new TextToSpeech(activity, new TtsInitListener(activity), "com.google.android.tts");
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
        }

        // A background task starts only when sync is both enabled and pending; with sync disabled,
        // syncPending stays set.
        if (main.syncEnabled && main.syncPending) {
            Main_Activity.BackgroundTask.execute(main.new BackgroundTask());
            main.syncPending = false;
        }
        if (main.startPending) {
            main.startPending = false;
        }
    }
}
