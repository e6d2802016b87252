/*
 * Robolectric tests of the map activity's marker sheet and marker actions. Each test seeds markers
 * and comments in backend.Backend through placeMarker and post, launches the screen, and taps a
 * marker so its title fills the bottom sheet. It then drives the sheet's buttons and dialogs and
 * checks the outcome twice, on screen and by reading the backend back with post. mine, comments
 * and speedOf do that read-back: mine finds a row by type, owner and latitude, comments fetches a
 * marker's comment row, and speedOf finds the speed stored for a marker id.
 */
package tat.example.ildar.seer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import tat.example.ildar.seer.cities.City_Create_Message_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

/** The map screen's markers: create, report, save, options, comments, repost, speed limit, marker info. */
@RunWith(RobolectricTestRunner.class)
public class MainMarkersTest extends MainTestBase {
    /** Taps the marker of the given title and waits for its comments. */
    Marker open(String title) {
        // Markers appear only after the asynchronous load, so the wait comes before the lookup;
        // the title check proves the sheet opened for this marker.
        Wait.until(() -> marker(title) != null);
        Marker m = marker(title);
        tap(m.getPosition());
        assertEquals(title, a.sheetTitleText.getText().toString());
        return m;
    }

    /** My markers of a type around lat/lon, as the stand-in answers them. */
    JSONObject mine(int type, double lat, double lon) throws Exception {
        // Queries the same load endpoint around lat/lon, then keeps the first row whose type, uid
        // and latitude (within 1e-6) match.
        JSONArray rows = post("markers/load_markers.php", "user_id", me, "lat", String.valueOf(lat), "lon", String.valueOf(lon));
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.getInt("tp") == type && row.getString("uid").equals(me) && Math.abs(row.getDouble("lat") - lat) < 1e-6) {
                return row;
            }
        }
        // Callers treat null as not there yet, using it as a wait condition or in assertNotNull.
        return null;
    }

    JSONObject comments(String id) throws Exception {
        // Only the first row is read; it carries the numbered comment fields such as cm1, cm2 and
        // us1. pos_type is fixed at 30, the type these comment tests place.
        return post("markers/comments/load_comments.php", "user_id", me, "pos_id", id, "pos_type", "30").getJSONObject(0);
    }

    @Test
    public void createMessageNeedsAccountAndTerms() {
        ready();
        a.askHelperButton.performClick();
        // With no account, confirming this dialog sends the user to the profile screen.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(My_Profile_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // signed in on the profile screen, then back
        app.getSharedPreferences("com.google.android.gms.signin", 0).edit().putString("id", "1").putString("email", "a@b.c")
                .putString("displayName", "Ann").commit();
        // Writing the sign-in preferences and then pausing and resuming makes the activity see an
        // account, which brings up the terms dialog.
        controller.pause().resume();
        Dialog terms = ShadowDialog.getLatestDialog();
        // Confirming with the terms box unchecked shows only a toast and starts nothing.
        press(AlertDialog.BUTTON_POSITIVE);
        untilToast(R.string.toast_accept_terms);
        assertNull(shadowOf(a).getNextStartedActivity());
        ((CheckBox) terms.findViewById(R.id.terms_of_use_chekbox)).setChecked(true);
        press(AlertDialog.BUTTON_POSITIVE);
        Intent create = shadowOf(a).getNextStartedActivity();
        assertEquals(City_Create_Message_Activity.class.getName(), create.getComponent().getClassName());
        // The create screen gets the current latitude as a string and the display name from the
        // sign-in preferences, and acceptance is stored as termsofuse 1.
        assertEquals(String.valueOf(LAT), create.getStringExtra("lat"));
        assertEquals("Ann", create.getStringExtra("userName"));
        assertEquals(1, settings().getInt("termsofuse", 0));
    }

    @Test
    public void reportMyPositionOnceLocated() throws Exception {
        open((Intent) null);
        // Without location permission the report is refused with a toast.
        a.messageDoneButton.performClick();
        untilToast(R.string.should_enable_location);
        grantLocation();
        open((Intent) null);
        fix(55.7905, 49.1205);
        // The click waits until markers are loaded and busy is false; the report is then stored as
        // a type 19 row at the fix position.
        Wait.until(() -> a.markersLoaded && !a.busy);
        a.messageDoneButton.performClick();
        untilToast(R.string.report_sent);
        assertNotNull(mine(19, 55.7905, 49.1205));
    }

    @Test
    public void saveTheSelectedPlace() throws Exception {
        placeMarker("2000007", 40, 55.7750, 49.0900, "Place J7");
        ready();
        open("Place J7");
        a.addTextButton.performClick();
        untilToast(R.string.place_saved);
        // Saving creates a type 45 row at the marker's position and leaves the sheet in state 5,
        // BottomSheetBehavior.STATE_HIDDEN.
        assertNotNull(mine(45, 55.7750, 49.0900));
        assertEquals(5, a.bottomSheetBehavior.getState());
    }

    @Test
    public void markerOptionsOnlyNearMe() throws Exception {
        ready();
        // A tap far from the start position only toasts and opens no dialog. A nearby tap opens
        // the options, whose repost item creates a type 40 row titled with title_marker_data.
        tap(new LatLng(55.9500, 49.1200));
        untilToast(R.string.marker_point_far);
        assertNull(ShadowDialog.getLatestDialog());
        tap(new LatLng(55.7820, 49.1350));
        dialog().findViewById(R.id.send_marker_repost_layout).performClick();
        Wait.until(() -> mine(40, 55.7820, 49.1350) != null);
        assertEquals(a.getString(R.string.title_marker_data), mine(40, 55.7820, 49.1350).getString("tt"));
    }

    @Test
    public void readTheCommentsOfAMarker() throws Exception {
        String id = placeMarker("2000009", 30, 55.7760, 49.1450, "Comments J9");
        // Backend state is also reached by request threads, so it is changed under the Backend
        // class lock.
        synchronized (backend.Backend.class) {
            backend.Backend.user("2000009").name = "Rinat";
        }
        // The comment is written as another user, so its delete button stays hidden; only slot 1
        // is filled and slot 2 stays hidden.
        post("markers/comments/create_comment.php", "user_id", "2000009", "pos_id", id, "comment_text", "Slow down here");
        ready();
        open("Comments J9");
        Wait.until(() -> a.commentText1.getVisibility() == View.VISIBLE);
        assertEquals("Slow down here", a.commentText1.getText().toString());
        assertEquals("Rinat", a.commentAuthor1.getText().toString());
        assertEquals(View.GONE, a.commentDelete1.getVisibility());
        assertEquals(View.GONE, a.commentText2.getVisibility());
    }

    /**
     * Opens the comment dialog, types the text and confirms it.
     */
    void comment(String text) {
        a.findViewById(R.id.add_comment_text).performClick();
        ((EditText) dialog().findViewById(R.id.writeComment)).setText(text);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void commentOnAMarkerButNotEmpty() throws Exception {
        String id = placeMarker("2000010", 30, 55.7770, 49.1550, "Comment J10");
        ready();
        open("Comment J10");
        // The first empty submit stores nothing, since cm1 ends up holding the next text; after
        // sending, commentText is cleared.
        comment("");
        comment("Pothole ahead");
        untilToast(R.string.sending_comment);
        Wait.until(() -> comments(id).getString("cm1").equals("Pothole ahead") && a.commentText.isEmpty());
        assertEquals(me, comments(id).getString("us1"));
        // An empty submit after a sent comment sends "", not that comment again.
        comment("");
        // There is no screen change to poll for here, so the test waits a fixed 300 ms before
        // reading cm2.
        Wait.pass(300);
        assertEquals("", comments(id).getString("cm2"));
    }

    @Test
    public void deleteMyOwnComment() throws Exception {
        String id = placeMarker("2000011", 30, 55.7780, 49.1650, "Delete J11");
        // This comment is mine, so its delete button shows. Choosing the first option deletes it,
        // and cm1 then reads back empty.
        post("markers/comments/create_comment.php", "user_id", me, "pos_id", id, "comment_text", "Mine");
        ready();
        open("Delete J11");
        Wait.until(() -> a.commentDelete1.getVisibility() == View.VISIBLE);
        a.commentDelete1.performClick();
        choose(0);
        untilToast(R.string.toast_deleted);
        assertEquals("", comments(id).getString("cm1"));
    }

    @Test
    public void repostAndShareAMarker() throws Exception {
        String id = placeMarker("2000012", 30, 55.7790, 49.1750, "Repost J12");
        ready();
        open("Repost J12");
        // The share icon starts a chooser around a send intent whose text contains Backend.BASE.
        // The share also raises the marker's rc to 1, which is polled through load_marker_info.
        a.chooseLocationIcon.performClick();
        Intent chooser = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(backend.Backend.BASE));
        Wait.until(() -> post("markers/load_marker_info.php", "user_id", me, "pos_id", id).getJSONObject(0).getInt("rc") == 1);
    }

    /**
     * Opens the speed dialog from the sheet, confirms the first prompt, enters the value and
     * confirms again.
     */
    void speed(String value) {
        a.myLocationIcon.performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        ((EditText) dialog().findViewById(R.id.edit_data_id)).setText(value);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * Returns the sp of the marker with this id among those loaded around the start position, or
     * -1 if it is not among them.
     */
    int speedOf(String id) throws Exception {
        JSONArray rows = post("markers/load_markers.php", "user_id", me, "lat", String.valueOf(LAT), "lon", String.valueOf(LON));
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("id").equals(id)) {
                return rows.getJSONObject(i).getInt("sp");
            }
        }
        return -1;
    }

    @Test
    public void speedLimitFrom15To90InFives() throws Exception {
        String id = placeMarker("2000013", 30, 55.7800, 49.1850, "Speed J13");
        ready();
        open("Speed J13");
        a.myLocationIcon.performClick();
        // The first dialog shows "Id: " followed by the marker id.
        assertEquals("Id: " + id, text(dialog().findViewById(R.id.id_text)));
        dialog().dismiss();
        // After 17, both the sent toast and the invalid toast have been shown; 60 ends up stored
        // as sp.
        speed("17");
        untilToast(R.string.max_speed_sent);
        assertTrue(ShadowToast.showedToast(a.getString(R.string.max_speed_invalid)));
        speed("60");
        Wait.until(() -> speedOf(id) == 60);
    }

    @Test
    public void markerAuthorAndStatusLine() throws Exception {
        placeMarker("2000030", 40, 55.7810, 49.1950, "Author J30");
        synchronized (backend.Backend.class) {
            backend.Backend.user("2000030").name = "Alsu";
        }
        ready();
        // statusText first shows a place name; the sheet then shows the author's name in
        // messageDoneText and 0 in addPhotoText.
        Wait.until(() -> a.statusText.getText().toString().equals("Kazan"));
        open("Author J30");
        Wait.until(() -> a.messageDoneText.getText().toString().equals("Alsu"));
        assertEquals("0", a.addPhotoText.getText().toString());
        // Advancing the main looper by 60 seconds makes statusText switch to digits only.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Wait.until(() -> a.statusText.getText().toString().matches("\\d+"));
    }
}
