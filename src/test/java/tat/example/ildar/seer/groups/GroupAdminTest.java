/*
 * Drives the group create screen, the owner's group change screen and the group followers list
 * through Robolectric against the test backend, as the signed-in user. Each test launches one
 * activity with server 1 and a group id where needed, clicks its views, waits on its flags or on
 * the activity finishing, and then checks what the server stored through post and groupInfo.
 * Avatar uploads are checked by decoding the JPEG bytes kept in Backend.files. The open helpers
 * wait for the first load to finish, so tests act only on a loaded screen.
 */
package tat.example.ildar.seer.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import backend.Backend;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.TestSupport;
import tat.example.ildar.seer.Wait;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.Other_Profile_Activity;

/** Group_Create_Activity, Group_Change_Activity (owner) and Group_Followers_List_Activity. */
@RunWith(RobolectricTestRunner.class)
public class GroupAdminTest extends TestSupport {
    /**
     * Long enough to pass the description check on both screens, unlike the short descriptions the
     * rejection tests use.
     */
    static final String ABOUT = "A group for testing the create and change screens of Seer.";

    /**
     * Runs before each test, so the group owner and every request act as the user that me()
     * returns.
     */
    @Before
    public void user() {
        signIn();
    }

    /** Answers the picker the activity started with a picked image (2400 x 1600) of the given name. */
    static void pick(Activity a, String name) throws Exception {
        answerPicker(a, file(name, jpeg(2400, 1600)));
    }

    /**
     * The create screen opens with an info dialog whose message is the title_template string;
     * pressing its positive button leaves the bare form for the test.
     */
    Group_Create_Activity openCreate() {
        Group_Create_Activity a = launch(Group_Create_Activity.class, new Intent().putExtra("server", 1));
        AlertDialog info = dialog();
        assertEquals(a.getString(R.string.title_template), message(info));
        info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return a;
    }

    @Test
    public void createGroupWithoutImage() throws Exception {
        Group_Create_Activity a = openCreate();
        // The nanoTime suffix keeps the name apart from groups made in earlier runs, so the search
        // by name below can find this group.
        String name = "Created " + System.nanoTime() % 100000;
        a.nameInput.setText(name);
        a.descriptionInput.setText(ABOUT);
        a.privacyCheckBox.setChecked(true);
        // btn_menu_left submits the form, and a successful save finishes the activity, so the
        // server checks come after the wait.
        a.findViewById(R.id.btn_menu_left).performClick();
        Wait.until(a::isFinishing);
        // The group id "gi" is read from the first hit of the search among the user's groups.
        String g = post("groups/load_my_groups_list.php", "user_id", me(), "search", name).getJSONObject(0).getString("gi");
        assertEquals(name, groupInfo(g).getString("gn"));
        assertEquals(ABOUT, groupInfo(g).getString("gd"));
        // The checked privacy box comes back as gts "1", and sas is "0" for a group created
        // without a picked image.
        assertEquals("1", groupInfo(g).getString("gts"));
        assertEquals("0", groupInfo(g).getString("sas"));
    }

    @Test
    public void createChecksNameAndDescription() {
        Group_Create_Activity a = openCreate();
        a.descriptionInput.setText(ABOUT);
        a.findViewById(R.id.btn_menu_left).performClick();
        // An empty name with a valid description is refused with one toast; a name with the
        // nine-character description is then refused with another.
        untilToast(2131886774);
        a.nameInput.setText("Short about");
        a.descriptionInput.setText("Too short");
        a.findViewById(R.id.btn_menu_left).performClick();
        untilToast(2131886772);
        // Neither refused submit sets busy or closes the screen.
        assertFalse(a.busy);
        assertFalse(a.isFinishing());
    }

    @Test
    public void createGroupWithImageUploadsSmallAndLargeAvatar() throws Exception {
        Group_Create_Activity a = openCreate();
        // The first click asks for READ_MEDIA_IMAGES with request code 808; the test grants it and
        // feeds the result back, where 0 is PackageManager.PERMISSION_GRANTED.
        a.submitButton.performClick();
        assertEquals(808, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        a.onRequestPermissionsResult(808, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{0});
        pick(a, "avatar.jpg");
        // Right after the pick the cancel button is still hidden; it appears once the image has
        // loaded, and the pick button hides at that point.
        assertEquals(View.GONE, a.cancelButton.getVisibility());
        Wait.untilLoaded(() -> a.cancelButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.submitButton.getVisibility());
        String name = "With image " + System.nanoTime() % 100000;
        a.nameInput.setText(name);
        a.descriptionInput.setText(ABOUT);
        a.findViewById(R.id.btn_menu_left).performClick();
        Wait.until(a::isFinishing);
        // imageBaseName is the group id, which also names the avatar files.
        String g = a.imageBaseName;
        assertEquals(name, groupInfo(g).getString("gn"));
        // From the 2400 x 1600 pick the small avatar is a 1000 x 1000 square and the large one
        // keeps the 3:2 ratio at 1800 x 1200.
        assertSize(1000, 1000, "images/groups/avatars/small/" + g + ".jpg");
        assertSize(1800, 1200, "images/groups/avatars/large/" + g + ".jpg");
    }

    /** The uploaded JPEG has the given size (the picked image is 2400 x 1600). */
    static void assertSize(int width, int height, String path) throws Exception {
        // Backend.files maps an upload path to its bytes, which ImageIO decodes.
        BufferedImage image = ImageIO.read(new java.io.ByteArrayInputStream(Backend.files.get(path)));
        // Comparing "WxH" strings puts both sizes, such as "1800x1200", into one failure message.
        assertEquals(width + "x" + height, image.getWidth() + "x" + image.getHeight());
    }

    @Test
    public void pickedImageMustBeAnImageAndCanBeCleared() throws Exception {
        // The permission is granted before launch, so the pick button opens the picker at once,
        // with no 808 request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Group_Create_Activity a = openCreate();
        a.submitButton.performClick();
        // A text file is refused with a toast and starts no upload, while a PNG is accepted.
        pick(a, "notes.txt");
        untilToast(2131886341);
        assertFalse(a.uploadInProgress);
        a.submitButton.performClick();
        pick(a, "photo.png");
        Wait.untilLoaded(() -> a.cancelButton.getVisibility() == View.VISIBLE);
        // Cancel drops the picked image and shows the pick button again.
        a.cancelButton.performClick();
        assertFalse(a.uploadInProgress);
        assertEquals(View.VISIBLE, a.submitButton.getVisibility());
    }

    @Test
    public void createScreenOpensTermsAndCloses() {
        Group_Create_Activity a = openCreate();
        // infoText starts the terms screen and hintButton closes the create screen.
        a.infoText.performClick();
        assertEquals(Terms_Of_Use_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.hintButton.performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * The progress bar hides once the group's current name and description are loaded into the
     * inputs.
     */
    Group_Change_Activity openChange(String g) {
        Group_Change_Activity a = launch(Group_Change_Activity.class, new Intent().putExtra("server", 1).putExtra("groupid", g));
        Wait.until(() -> a.progressBar.getVisibility() != View.VISIBLE);
        return a;
    }

    @Test
    public void changeLoadsAndSavesNameAndDescription() throws Exception {
        // group(me(), name) gives a group owned by the signed-in user whose description is "About
        // " plus the name, as the next asserts show.
        String g = group(me(), "To change");
        Group_Change_Activity a = openChange(g);
        assertEquals("To change", a.nameInput.getText().toString());
        assertEquals("About To change", a.descriptionInput.getText().toString());
        a.nameInput.setText("Changed");
        a.descriptionInput.setText(ABOUT);
        // On this screen uploadButton saves the inputs and finishes the activity.
        a.uploadButton.performClick();
        Wait.until(a::isFinishing);
        assertEquals("Changed", groupInfo(g).getString("gn"));
        assertEquals(ABOUT, groupInfo(g).getString("gd"));
    }

    @Test
    public void changeRefusesAShortDescription() throws Exception {
        String g = group(me(), "Kept");
        Group_Change_Activity a = openChange(g);
        a.nameInput.setText("Not saved");
        // The loaded description "About Kept" is kept and refused with the same toast as the
        // create screen's short description, so nothing is sent and the stored name stays.
        a.uploadButton.performClick();
        untilToast(2131886772);
        assertFalse(a.isUploading);
        assertEquals("Kept", groupInfo(g).getString("gn"));
    }

    @Test
    public void changeUploadsANewAvatar() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        String g = group(me(), "New avatar");
        Group_Change_Activity a = openChange(g);
        // Here saveButton opens the picker; hasPendingImage turns true once the picked image is
        // ready, and uploadButton then sends it with the form.
        a.saveButton.performClick();
        pick(a, "new.jpg");
        Wait.until(() -> a.hasPendingImage);
        a.descriptionInput.setText(ABOUT);
        a.uploadButton.performClick();
        Wait.until(a::isFinishing);
        assertSize(1000, 1000, "images/groups/avatars/small/" + g + ".jpg");
        assertSize(1800, 1200, "images/groups/avatars/large/" + g + ".jpg");
    }

    @Test
    public void ownerDeletesTheGroupAfterConfirming() throws Exception {
        String g = group(me(), "To delete");
        Group_Change_Activity a = openChange(g);
        // pickImageButton brings up the delete confirmation; after it is confirmed the group can
        // still be read, but with gvs "0".
        a.pickImageButton.performClick();
        AlertDialog confirm = dialog();
        assertEquals(a.getString(2131886121), message(confirm));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(a::isFinishing);
        assertEquals("0", groupInfo(g).getString("gvs"));
    }

    @Test
    public void changeScreenCloses() throws Exception {
        Group_Change_Activity a = openChange(group(me(), "Close"));
        // deleteButton closes the screen without saving anything.
        a.deleteButton.performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * Waits for both the loading flag and the progress bar, so followers holds the first page.
     */
    Group_Followers_List_Activity openFollowers(String g) {
        Group_Followers_List_Activity a = launch(Group_Followers_List_Activity.class, new Intent().putExtra("server", 1).putExtra("groupid", g));
        Wait.until(() -> !a.loading && a.progressBar.getVisibility() != View.VISIBLE);
        return a;
    }

    @Test
    public void followersArePagedAndOpenTheirProfiles() throws Exception {
        String g = group(me(), "Popular");
        // 34 users follow the group; with the owner the list holds 35, of which the first page
        // shows 30.
        for (int i = 1; i <= 34; i++) follow(String.valueOf(5000000 + i), g);
        Group_Followers_List_Activity a = openFollowers(g);
        assertEquals(30, Group_Followers_List_Activity.followers.size());
        // Selecting row 20 of the 30 loads the remaining 5 into the static followers list.
        a.followersList.setSelection(20);
        Wait.until(() -> Group_Followers_List_Activity.followers.size() == 35);
        // Row 0 is the signed-in owner, so it opens My_Profile_Activity, while row 34 is the last
        // follower, 5000034.
        a.adapter.getView(0, null, a.followersList).performClick();
        assertEquals(My_Profile_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        View row = a.adapter.getView(34, null, a.followersList);
        assertEquals("5000034", text(row, R.id.txt_title_suggest));
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Other_Profile_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("5000034", next.getStringExtra("user_id"));
        assertEquals(1, next.getIntExtra("server", 0));
        // The view with this numeric id closes the list screen.
        a.findViewById(2131361935).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void followersOfAMissingGroupSayNoMore() {
        // An unknown group id loads no followers and shows the no_more_followers toast.
        Group_Followers_List_Activity a = openFollowers("999999");
        assertEquals(a.getString(R.string.no_more_followers), ShadowToast.getTextOfLatestToast());
    }
}
