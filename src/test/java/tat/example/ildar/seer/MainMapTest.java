/*
 * Robolectric tests of the map activity, built on MainTestBase helpers: ready or open to launch
 * the screen, fix to feed a location, marker to find a map marker by title, settings for stored
 * preferences, and Wait to poll while asynchronous work finishes. Tests seed backend markers with
 * placeMarker before launching, so the start-up load can return them. They then click buttons,
 * confirm dialogs or feed permission and activity results by hand, and assert on activity fields,
 * preference keys and the map camera.
 */
package tat.example.ildar.seer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

/** The map screen: start-up, markers near me, zoom and pan, layers, voice, follow, location flow, links, setup. */
@RunWith(RobolectricTestRunner.class)
public class MainMapTest extends MainTestBase {
    @Test
    public void startUpConfigTurnsTheBannerOn() {
        ready();
        // Ads are switched on asynchronously, so the flag is polled rather than asserted at once;
        // the stored adsfrod value and the banner view are checked only after that.
        Wait.until(() -> a.adsEnabled);
        assertEquals(1, settings().getInt("adsfrod", -1));
        assertEquals(View.GONE, a.footer.getVisibility());
        assertTrue(((LinearLayout) a.findViewById(R.id.banner_layout)).getChildAt(0) instanceof BannerAdView);
        // Only the size of timeOffset is checked, so any value within 60000 ms on either side
        // passes.
        assertTrue(Math.abs(a.timeOffset) < 60000);
    }

    @Test
    public void markersAroundMeOnly() throws Exception {
        String near = "Near J2";
        // Both markers belong to the same user and type; the near one sits close to the start
        // position, while the far one is about five degrees of longitude away and must not be
        // loaded.
        placeMarker("2000002", 40, 55.7850, 49.1000, near);
        String far = "Far J2";
        placeMarker("2000002", 40, 56.3000, 44.0000, far);
        ready();
        assertNotNull(marker(near));
        assertNotNull(marker("Camera"));
        assertNull(marker(far));
        // The marker's tag holds the JSON row it was built from, so the type placed above (40)
        // reads back as tp.
        assertEquals(40, ((org.json.JSONObject) marker(near).getTag()).getInt("tp"));
    }

    @Test
    public void zoomingInSavesTheZoomAndRedraws() {
        ready();
        a.profileButton2.performClick();
        // The zoom is saved off the click path, so the test polls until zoomlevel is 14 and then
        // checks that detailLevel became 19 and the camera zoom is 14.
        Wait.until(() -> settings().getInt("zoomlevel", 0) == 14);
        assertEquals(19, a.detailLevel);
        assertEquals(14.0f, a.map.getCameraPosition().zoom, 0.01f);
    }

    @Test
    public void panningFarLoadsTheMarkersThere() throws Exception {
        String far = "Far J4";
        placeMarker("2000004", 30, 56.2960, 43.9360, far);
        ready();
        assertNull(marker(far));
        // Moving the camera next to the far marker makes the screen load markers around the new
        // centre, and the test waits until that marker appears.
        a.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(56.2965, 43.9365), 13));
        Wait.until(() -> marker(far) != null);
    }

    @Test
    public void speedModesCycleAndAreKept() {
        ready();
        // The clicks give 500, then 1000, then wrap to 250. The stored rezhim is 3 for 1000 and 1
        // for 250, and reopening the screen restores 1000 from it.
        a.mainButton1.performClick();
        assertEquals(500, a.modeValue);
        a.mainButton1.performClick();
        assertEquals(1000, a.modeValue);
        assertEquals(3, settings().getInt("rezhim", 0));
        open(null);
        assertEquals(1000, a.modeValue);
        a.mainButton1.performClick();
        assertEquals(250, a.modeValue);
        assertEquals(1, settings().getInt("rezhim", 0));
    }

    @Test
    public void cameraLayerOffHidesTheCameras() {
        ready();
        assertNotNull(marker("Camera"));
        // deleteLocalButton opens the layer dialog. Tapping camera_button turns the camera layer
        // off, mob_camera is stored as false, and the reload that follows keeps Information
        // markers but drops Camera ones.
        a.deleteLocalButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.camera_button).performClick();
        dialog.dismiss();
        Wait.until(() -> a.markersLoaded && marker("Camera") == null);
        assertNotNull(marker("Information"));
        assertFalse(settings().getBoolean("mob_camera", true));
    }

    @Test
    public void motobatLayerOffAfterARestart() throws Exception {
        placeMarker("2000015", 40, 55.7860, 49.1010, "Police J15");
        placeMarker("2000015", 41, 55.7870, 49.1020, "Bikers J15");
        // The layer switch is stored before start-up, so it applies to the first load: the type 41
        // marker is left out while the type 40 one is shown.
        settings().edit().putBoolean("mob_motobat", false).commit();
        ready();
        assertNotNull(marker("Police J15"));
        assertNull(marker("Bikers J15"));
    }

    @Test
    public void aSpeedThresholdThatIsNotANumberKeepsTheOldOne() {
        // RazmerSkorosti holds "5,5", which is not a plain number, so speedThreshold keeps its
        // initial 0 even though PorogSkorosti is on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PorogSkorosti", true).putString("RazmerSkorosti", "5,5").commit();
        ready();
        assertEquals(0, a.speedThreshold, 0);
    }

    /**
     * Robolectric's package manager starts empty; installing a package under this name makes the
     * engine look present to code that queries installed packages.
     */
    void installTtsEngine() {
        PackageInfo engine = new PackageInfo();
        engine.packageName = "com.google.android.tts";
        shadowOf(app.getPackageManager()).installPackage(engine);
    }

    @Test
    public void voiceAlertNearAMarkerAndRepeat() throws Exception {
        installTtsEngine();
        // Marking the default locale as available lets the language check pass;
        // voiceUnsupportedOffersTheEngine leaves this out to reach the other branch.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        String camera = "Camera J16";
        placeMarker("2000016", 30, 55.7700, 49.1500, camera);
        ready();
        ShadowTextToSpeech tts = shadowOf(a.textToSpeech);
        // Robolectric does not initialise TextToSpeech by itself, so the test calls the captured
        // OnInitListener directly.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(a.ttsReady);
        // An earlier utterance that failed does not silence the alerts.
        tts.getUtteranceProgressListener().onStart("earlier");
        tts.getUtteranceProgressListener().onError("earlier");
        // A fix 0.0001 degree from the marker brings it into alert range, and the marker's title
        // is the text spoken.
        fix(55.7701, 49.1501);
        Wait.until(() -> camera.equals(tts.getLastSpokenText()));
        tts.clearLastSpokenText();
        // After the last spoken text is cleared, extraButton makes the same title be spoken again.
        a.extraButton.performClick();
        Wait.until(() -> camera.equals(tts.getLastSpokenText()));
    }

    @Test
    public void voiceUnsupportedOffersTheEngine() {
        installTtsEngine();
        grantLocation();
        settings().edit().putBoolean("voiceboolean", true).commit();
        open(null);
        // Without a language made available, init success still leaves ttsReady false and a dialog
        // offers the engine. Confirming it opens the engine's market page and sets ttsPending.
        shadowOf(a.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Wait.idle();
        assertFalse(a.ttsReady);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.google.android.tts", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(a.ttsPending);
    }

    @Test
    public void followCentreAndTilt() {
        ready();
        // The first two clicks end in follow mode, so the fix below moves the camera centre to
        // 55.8; a third click leaves locationEnabled false.
        a.mainButton5.performClick();
        a.mainButton5.performClick();
        assertTrue(a.followLocation);
        fix(55.8000, 49.1300);
        Wait.until(() -> Math.abs(a.map.getCameraPosition().target.latitude - 55.8) < 1e-6);
        a.mainButton5.performClick();
        assertFalse(a.locationEnabled);

        a.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(55.70, 49.00), 15));
        // mainButton2 recentres on the last fix (55.80) at zoom 10, wherever the camera was moved
        // before.
        a.mainButton2.performClick();
        CameraPosition camera = a.map.getCameraPosition();
        assertEquals(55.80, camera.target.latitude, 1e-6);
        assertEquals(10.0f, camera.zoom, 0.01f);

        // Each click toggles the tilt between 45 and 0 degrees and stores the state under maptilt;
        // the camera change is asynchronous, hence the waits.
        a.mainButton0.performClick();
        Wait.until(() -> a.map.getCameraPosition().tilt == 45.0f);
        assertTrue(settings().getBoolean("maptilt", false));
        a.mainButton0.performClick();
        Wait.until(() -> a.map.getCameraPosition().tilt == 0.0f);
        assertFalse(settings().getBoolean("maptilt", true));
    }

    @Test
    public void locationPermissionAskedThenGranted() {
        open(null);
        AlertDialog hint = dialog();
        assertEquals(a.getString(R.string.notice_location), message(hint));
        // Confirming the notice requests location permission with request code 1. The result is
        // passed back by hand, since Robolectric shows no system prompt.
        press(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        grantLocation();
        a.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        fix(LAT, LON);
        Wait.until(() -> a.markersLoaded && marker("Camera") != null);
    }

    @Test
    public void grantedWithLocationOffAsksToTurnItOn() {
        // With the GPS provider off, a granted permission leads to a resolution request with code
        // 3 instead of location updates.
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        open(null);
        press(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        grantLocation();
        a.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Wait.idle();
        assertEquals(3, shadowOf(a).getLastIntentSenderRequest().requestCode);
    }

    @Test
    public void locationRefusedOrTurnedOff() {
        open(null);
        // After a denial, the positive button of the following dialog opens the app's details
        // settings screen.
        a.onRequestPermissionsResult(1, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{PackageManager.PERMISSION_DENIED});
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        // Location turned off on the device: the system's settings dialog, then updates once it is on.
        grantLocation();
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        open(null);
        // With permission already granted but location off, opening the screen starts the code 3
        // request at once. RESULT_OK for code 3, given after the provider is turned on, lets the
        // next fix through.
        assertEquals(3, shadowOf(a).getLastIntentSenderRequest().requestCode);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        a.onActivityResult(3, android.app.Activity.RESULT_OK, null);
        fix(LAT, LON);
        Wait.until(() -> a.hasLocation && a.markersLoaded);
    }

    @Test
    public void geoLinkShowsThePlace() {
        // A geo: link with coordinates places a marker there and centres the camera on it.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:55.8012,49.1055")));
        Wait.until(() -> a.marker != null);
        assertEquals(55.8012, a.marker.getPosition().latitude, 1e-6);
        assertEquals(49.1055, a.map.getCameraPosition().target.longitude, 1e-6);

        // A geo: URI without coordinates leaves both deepLinkOk and hasSavedPlace false.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:nowhere")));
        assertFalse(a.deepLinkOk);
        assertFalse(a.hasSavedPlace);
    }

    @Test
    public void oneTimeSetupAndLaunchCounter() {
        grantLocation();
        open(null);
        // The first open sets start and install_referrer to 1 and creates two notification
        // channels; the second open raises only start, to 2.
        assertEquals(1, settings().getInt("start", 0));
        assertEquals(1, settings().getInt("install_referrer", 0));
        assertEquals(2, app.getSystemService(NotificationManager.class).getNotificationChannels().size());
        open(null);
        assertEquals(2, settings().getInt("start", 0));
    }
}
