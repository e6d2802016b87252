package tat.example.ildar.seer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

import java.time.Duration;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.share.ShareUtils;

/** Shared set-up of the map screen tests: the stand-in backend, location, the started screen and map taps. */
public abstract class MainTestBase {
    static final double LAT = 55.79, LON = 49.12;
    Application app;
    LocationManager lm;
    ActivityController<Main_Activity> screen;
    Main_Activity a;
    String me;

    @BeforeClass
    public static void backend() {
        backend.Backend.start();
    }

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        me = ShareUtils.buildTokenAlt(app.getContentResolver());
        // What the merged manifest's PicassoProvider does on a device: hands Picasso the app context.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
    }

    Main_Activity open(Intent intent) {
        screen = Robolectric.buildActivity(Main_Activity.class, intent).setup();
        a = screen.get();
        return a;
    }

    /** The screen as a located user sees it: started, first fix at LAT/LON, markers around loaded. */
    Main_Activity ready() {
        grantLocation();
        open(null);
        fix(LAT, LON);
        Wait.until(() -> a.markersLoaded && !a.busy);
        return a;
    }

    void fix(double lat, double lon) {
        // Updates are asked for once a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the map's view at the given point, with the camera close above it. */
    void tap(LatLng p) {
        a.map.moveCamera(CameraUpdateFactory.newLatLngZoom(p, 18));
        shadowOf(Looper.getMainLooper()).idle();
        View view = a.getSupportFragmentManager().findFragmentById(2131362506).getView();
        Point s = a.map.getProjection().toScreenLocation(p);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, s.x, s.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, s.x, s.y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A button of the newest dialog (its listener runs through the dialog's handler). */
    void press(int which) {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Marker marker(String title) {
        for (Marker m : a.markers) {
            if (title.equals(m.getTitle())) {
                return m;
            }
        }
        return null;
    }

    /** A marker placed by another user before the screen loads, with a title of its own; answers its id. */
    static String placeMarker(String uid, int type, double lat, double lon, String title) throws Exception {
        return post(uid, "markers/create_marker.php", "pos_type", String.valueOf(type), "pos_lat", String.valueOf(lat),
                "pos_lon", String.valueOf(lon), "pos_title", title, "pos_text", title).getJSONObject(0).getString("pos_id");
    }

    /** A call to the stand-in backend as the app makes it. */
    static JSONArray post(String uid, String path, String... fields) throws Exception {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("user_id", uid);
        for (int i = 0; i < fields.length; i += 2) {
            body.addFormDataPart(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(backend.Backend.BASE + path).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONArray(response.body().string());
        }
    }
}
