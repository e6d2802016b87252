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

import java.time.Duration;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Shared set-up of the map screen tests: location, the started screen and map taps. */
public abstract class MainTestBase extends TestSupport {
    /**
     * Every fix in ready() uses these. Tests compare intent extras with String.valueOf of them.
     */
    static final double LAT = 55.79, LON = 49.12;
    Application app;
    LocationManager lm;
    Main_Activity a;
    String me;

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        lm = app.getSystemService(LocationManager.class);
        // GPS is enabled before any screen starts, so the first location request finds a provider.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        me = me();
    }

    void grantLocation() {
        // Notifications are granted along with location, so no runtime prompt interrupts the
        // screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Replaces a and the controller; closeScreen only closes the latest one.
     */
    Main_Activity open(Intent intent) {
        a = launch(Main_Activity.class, intent);
        return a;
    }

    /** The screen as a located user sees it: started, first fix at LAT/LON, markers around loaded. */
    Main_Activity ready() {
        // Permissions come before the start and the fix after it, so the screen asks for updates
        // while starting up.
        grantLocation();
        open(null);
        fix(LAT, LON);
        // The start-up config's answer loads the markers once more when it comes after the first load.
        Wait.until(() -> a.chatAvailable);
        // A short pause, so a second load started by that answer is already busy before the next
        // wait checks.
        Wait.pass(50);
        Wait.until(() -> a.markersLoaded && !a.busy);
        return a;
    }

    void fix(double lat, double lon) {
        // Updates are asked for once a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // Both clocks are set so the fix reads as current, not as one from time zero.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
        // Lets the location listener run on the main looper.
        Wait.idle();
    }

    /** A tap on the map's view at the given point, with the camera close above it. */
    void tap(LatLng p) {
        // Zoom 18 keeps the point near the centre, so its screen position falls inside the view.
        a.map.moveCamera(CameraUpdateFactory.newLatLngZoom(p, 18));
        Wait.idle();
        View view = a.getSupportFragmentManager().findFragmentById(2131362506).getView();
        Point s = a.map.getProjection().toScreenLocation(p);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same spot, 50 ms apart, make a tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, s.x, s.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, s.x, s.y, 0));
        Wait.idle();
    }

    /** A button of the newest dialog (its listener runs through the dialog's handler). */
    void press(int which) {
        dialog().getButton(which).performClick();
        Wait.idle();
    }

    /**
     * Answers the first marker whose title matches, or null. Markers without a title never match.
     */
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
        // The marker's text is the same as its title. The id comes from pos_id of the first answer
        // element.
        return post("markers/create_marker.php", "user_id", uid, "pos_type", String.valueOf(type), "pos_lat", String.valueOf(lat),
                "pos_lon", String.valueOf(lon), "pos_title", title, "pos_text", title).getJSONObject(0).getString("pos_id");
    }
}
