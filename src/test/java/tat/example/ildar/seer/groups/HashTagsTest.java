/*
 * Covers the group hashtag list and the map screen for a single hashtag. Each test starts with a
 * new group owned by the current user and an empty static hashTags list. tag() creates hashtags
 * through the backend, with or without a point, and tags() reads them back with their coordinates,
 * so changes made from the UI can be checked on the server. The list is opened with control 1 for
 * the owner's editing view or 0 for the read-only view, and tests wait on the static list size
 * before reading rows. The map helpers read the marker list and the style JSON from private
 * GoogleMap fields by reflection.
 */
package tat.example.ildar.seer.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.TestSupport;
import tat.example.ildar.seer.Wait;

/** Group_HashTags_List_Activity (owner's management and read-only view) and Group_HashTag_Map_Activity. */
@RunWith(RobolectricTestRunner.class)
public class HashTagsTest extends TestSupport {
    /**
     * Id of the group created in ownGroup; every request and launch in this class uses it.
     */
    String group;
    Group_HashTags_List_Activity a;

    @Before
    public void ownGroup() throws Exception {
        group = group(me(), "Tagged " + System.nanoTime());
        // The list is static: a new process starts with it empty, the test JVM keeps it from the test before.
        Group_HashTags_List_Activity.hashTags.clear();
    }

    /** A tag of the test group made by its owner; lat/lon null leaves it without a map point. */
    String tag(String name, String lat, String lon) throws Exception {
        // The first object of the response carries the new hashtag id under hi.
        String id = post("groups/hashtags/set_hashtag_name.php", "user_id", me(), "group_id", group, "hashtag_name", name)
                .getJSONObject(0).getString("hi");
        // The point is set by a separate request, so a tag created with null lat has no point at
        // all.
        if (lat != null) post("groups/hashtags/set_hashtag_coor.php", "user_id", me(), "hashtag_id", id, "hashtag_lat", lat, "hashtag_lon", lon);
        return id;
    }

    JSONArray tags() throws Exception {
        // control 1 and return_coor 1 request the owner's view including hlat and hlon, which the
        // map save test reads back.
        return post("groups/hashtags/load_hashtags.php", "user_id", me(), "group_id", group, "control", "1", "return_coor", "1");
    }

    /**
     * lat and lon are the screen position; a tag without a point opens the map at these values.
     */
    Group_HashTags_List_Activity open(int control) {
        a = launch(Group_HashTags_List_Activity.class, new Intent().putExtra("server", 1).putExtra("groupid", group)
                .putExtra("lat", "55.79").putExtra("lon", "49.12").putExtra("control", control));
        return a;
    }

    View row(int i) {
        return a.adapter.getView(i, null, a.listView);
    }

    /** Types into the open name dialog and presses OK. */
    void answer(String name) {
        AlertDialog dialog = dialog();
        // The dialog shows the activity's inputField, so text set here is what OK submits.
        a.inputField.setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.idle();
    }

    @Test
    public void listShowsTagsWithShortenedCoordinates() throws Exception {
        tag("#Kremlin", "55.798551", "49.106324");
        open(1);
        Wait.until(() -> Group_HashTags_List_Activity.hashTags.size() == 1);
        assertEquals("#Kremlin", text(row(0), R.id.group_hashtag_row_card_text_hashtag));
        // Coordinates are cut to three decimals, not rounded: 55.798551 is shown as 55.798, where
        // rounding would give 55.799.
        assertEquals("55.798", text(row(0), R.id.group_hashtag_row_card_text_lat));
        assertEquals("49.106", text(row(0), R.id.group_hashtag_row_card_text_lon));
    }

    @Test
    public void emptyListSaysNothingFound() {
        open(1);
        // With no tags the screen shows a toast with this string resource; untilToast waits for it
        // to appear.
        untilToast(2131886558);
    }

    @Test
    public void ownerAddsATagAndABlankNameIsNotSent() throws Exception {
        open(1);
        a.secondButton.performClick();
        // A name of only spaces is not sent; the later check that the server holds one tag proves
        // it.
        answer("   ");
        a.secondButton.performClick();
        // The name is trimmed, a run of spaces inside becomes one underscore and a # is put in
        // front: "  old  town " becomes "#old_town".
        answer("  old  town ");
        Wait.until(() -> Group_HashTags_List_Activity.hashTags.size() == 1);
        assertEquals("#old_town", text(row(0), R.id.group_hashtag_row_card_text_hashtag));
        assertEquals(1, tags().length());
        assertEquals(a.getString(R.string.action_completed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownerRenamesATag() throws Exception {
        tag("#old", null, null);
        open(1);
        Wait.until(() -> Group_HashTags_List_Activity.hashTags.size() == 1);
        row(0).findViewById(R.id.group_hashtag_row_card_button_content).performClick();
        // The rename dialog opens filled with the current title.
        assertEquals("#old", a.inputField.getText().toString());
        answer("#new");
        Wait.until(() -> Group_HashTags_List_Activity.hashTags.size() == 1 && Group_HashTags_List_Activity.hashTags.get(0).title.equals("#new"));
        // hn is the stored name, so this shows that the rename reached the server and did not only
        // change the list.
        assertEquals("#new", tags().getJSONObject(0).getString("hn"));
    }

    @Test
    public void ownerDeletesATagAfterConfirming() throws Exception {
        tag("#gone", null, null);
        tag("#stays", null, null);
        open(1);
        Wait.until(() -> Group_HashTags_List_Activity.hashTags.size() == 2);
        // The member button of a row deletes that tag, but only after the confirmation dialog.
        row(0).findViewById(R.id.group_hashtag_row_card_button_member).performClick();
        AlertDialog confirm = dialog();
        assertEquals(a.getString(2131886123), message(confirm));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.idle();
        Wait.until(() -> Group_HashTags_List_Activity.hashTags.size() == 1);
        assertEquals("#stays", Group_HashTags_List_Activity.hashTags.get(0).title);
        assertEquals(1, tags().length());
    }

    @Test
    public void viewOnlyListOpensTheTagPointWithoutEditing() throws Exception {
        String id = tag("#square", "55.7887", "49.1221");
        open(0);
        Wait.until(() -> Group_HashTags_List_Activity.hashTags.size() == 1);
        // With control 0 the add button and each row's edit and delete buttons are GONE, leaving
        // only the location button.
        assertEquals(View.GONE, a.secondButton.getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.group_hashtag_row_card_button_content).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.group_hashtag_row_card_button_member).getVisibility());
        row(0).findViewById(R.id.group_hashtag_row_card_button_location).performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(Group_HashTag_Map_Activity.class.getName(), map.getComponent().getClassName());
        assertEquals(id, map.getStringExtra("id"));
        assertEquals("55.7887", map.getStringExtra("lat"));
        assertEquals("49.1221", map.getStringExtra("lon"));
        // first and control travel as the strings "0" and "1"; first is "0" for a tag that already
        // has a point.
        assertEquals("0", map.getStringExtra("first"));
        assertEquals("0", map.getStringExtra("control"));
    }

    @Test
    public void ownerPlacesATagWithoutPointFromTheScreenPosition() throws Exception {
        tag("#nowhere", null, null);
        open(1);
        Wait.until(() -> Group_HashTags_List_Activity.hashTags.size() == 1);
        row(0).findViewById(R.id.group_hashtag_row_card_button_location).performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        // A tag without a point opens the map at the list screen's own lat/lon with first and
        // control set to "1".
        assertEquals("55.79", map.getStringExtra("lat"));
        assertEquals("49.12", map.getStringExtra("lon"));
        assertEquals("1", map.getStringExtra("first"));
        assertEquals("1", map.getStringExtra("control"));
        assertTrue(a.refreshNeeded);
    }

    @Test
    public void leavingWithTagsWithoutPointWarnsOnce() throws Exception {
        tag("#nowhere", null, null);
        open(1);
        // confirmExit is set once the loaded list contains a tag without a point.
        Wait.until(() -> a.confirmExit);
        // The first press shows the warning and keeps the screen open; the second press finishes
        // it.
        a.firstButton.performClick();
        AlertDialog warning = dialog();
        assertEquals(a.getString(R.string.txt_all_push_back), message(warning));
        assertFalse(a.isFinishing());
        a.firstButton.performClick();
        assertTrue(a.isFinishing());
    }

    Group_HashTag_Map_Activity openMap(String id, String first, String control) {
        Group_HashTag_Map_Activity m = launch(Group_HashTag_Map_Activity.class, new Intent().putExtra("server", 1)
                .putExtra("id", id).putExtra("lat", "55.7887").putExtra("lon", "49.1221").putExtra("first", first).putExtra("control", control));
        // Tests touch the map only after mapController has been set.
        Wait.until(() -> m.mapController != null);
        return m;
    }

    @SuppressWarnings("unchecked")
    static List<Marker> markers(GoogleMap map) throws Exception {
        Field f = GoogleMap.class.getDeclaredField("markers");
        f.setAccessible(true);
        return (List<Marker>) f.get(map);
    }

    static String style(GoogleMap map) throws Exception {
        Field f = GoogleMap.class.getDeclaredField("mapStyle");
        f.setAccessible(true);
        return ((MapStyleOptions) f.get(map)).getJson();
    }

    @Test
    public void mapShowsTheTagPointAsAMarker() throws Exception {
        Group_HashTag_Map_Activity m = openMap("1", "0", "0");
        // With first "0" the camera centres on the tag point at zoom 14 and one marker sits on it.
        assertEquals(new LatLng(55.7887, 49.1221), m.mapController.getCameraPosition().target);
        assertEquals(14f, m.mapController.getCameraPosition().zoom, 0f);
        assertEquals(new LatLng(55.7887, 49.1221), markers(m.mapController).get(0).getPosition());
        // The default style is R.raw.styles; with control "0" the save button and mapImage are
        // hidden.
        assertEquals(MapStyleOptions.loadRawResourceStyle(m, R.raw.styles).getJson(), style(m.mapController));
        assertEquals(View.GONE, m.sidebarButton.getVisibility());
        assertEquals(View.GONE, m.mapImage.getVisibility());
    }

    @Test
    public void ownerSavesTheMapCentreAsTheTagPoint() throws Exception {
        String id = tag("#moved", null, null);
        Group_HashTag_Map_Activity m = openMap(id, "1", "1");
        // With first "1" no marker is placed and mapImage is shown; the point saved is the camera
        // target.
        assertTrue(markers(m.mapController).isEmpty());
        assertEquals(View.VISIBLE, m.mapImage.getVisibility());
        m.mapController.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(55.8123456, 49.0987654), 15f));
        m.sidebarButton.performClick();
        Wait.until(m::isFinishing);
        untilToast(2131886764);
        JSONObject saved = tags().getJSONObject(0);
        // The saved values are the camera target rounded to five decimals: 55.8123456 becomes
        // 55.81235 and 49.0987654 becomes 49.09877.
        assertEquals(55.81235, saved.getDouble("hlat"), 0);
        assertEquals(49.09877, saved.getDouble("hlon"), 0);
    }

    @Test
    public void mapInfoStyleAndBackButtons() throws Exception {
        Group_HashTag_Map_Activity m = openMap("1", "1", "1");
        // hideButton opens an info dialog with this string resource.
        m.hideButton.performClick();
        AlertDialog info = dialog();
        assertEquals(m.getString(2131886128), message(info));
        // Each click of centerButton moves to the next look: the night style, then the hybrid map
        // type, then the normal type with the default style again.
        m.centerButton.performClick();
        assertEquals(MapStyleOptions.loadRawResourceStyle(m, R.raw.styles_night).getJson(), style(m.mapController));
        m.centerButton.performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, m.mapController.getMapType());
        m.centerButton.performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, m.mapController.getMapType());
        assertEquals(MapStyleOptions.loadRawResourceStyle(m, R.raw.styles).getJson(), style(m.mapController));
        m.backButton.performClick();
        assertTrue(m.isFinishing());
    }
}
