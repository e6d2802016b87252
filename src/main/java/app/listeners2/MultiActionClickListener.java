/*
 * One click listener class shared by four unrelated views, chosen by kind. Kind 0 plays the
 * comments activity's sound and shows its progress bar. Kind 1 opens the group's large avatar in
 * the image viewer. Kind 2 opens a user's large avatar, but only when the profile activity's
 * retryCount is non-zero. Any other kind hands the clicked view to ErrorView.a.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.yandex.div.core.view2.errors.ErrorView;

import java.util.ArrayList;

import app.component.UrlParts;
import tat.example.ildar.seer.Open_Image_Activity;
import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.profile.Other_Profile_Activity;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * The target's type depends on kind: 0 a comments activity, 1 a GroupHeaderAdapter, 2 an
     * Other_Profile_Activity, and any other value an ErrorView.
     */
    public final int kind;
    public final Object target;

    public MultiActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ArrayList comments = City_Comments_List_Activity.commentList;
                City_Comments_List_Activity commentsActivity = (City_Comments_List_Activity) target;
                commentsActivity.playSound();
                // This branch only makes the progress bar visible; it does not hide it again.
                commentsActivity.progressBar.setVisibility(View.VISIBLE);
                return;
            case 1:
                Group_Messages_List_Activity.GroupHeaderAdapter headerAdapter = (Group_Messages_List_Activity.GroupHeaderAdapter) target;
                ArrayList<Group_Messages_List_Activity.GroupMessageItem> groupItems = Group_Messages_List_Activity.messageItems;
                Group_Messages_List_Activity groupActivity = headerAdapter.activity;
                groupActivity.playClickSound();
                Intent intent = new Intent(groupActivity, Open_Image_Activity.class);
                // For group id 7 the URL is serverUrl followed by
                // "images/groups/avatars/large/7.jpg", so serverUrl needs its trailing slash.
                intent.putExtra("image_url", groupActivity.serverUrl + "images/groups/avatars/large/" + groupActivity.groupId + ".jpg");
                groupActivity.startActivity(intent);
                return;
            case 2:
                int mode = Other_Profile_Activity.DEFAULT_MODE;
                Other_Profile_Activity profileActivity = (Other_Profile_Activity) target;
                profileActivity.playClickSound();
                // When retryCount is 0 the click only plays the sound.
                if (profileActivity.retryCount != 0) {
                    // The avatar folder is the first three characters of user_id, so "abc123"
                    // gives "abc". An id shorter than three characters throws
                    // StringIndexOutOfBoundsException.
                    String prefix = profileActivity.user_id.substring(0, 3);
                    Intent profileIntent = new Intent(profileActivity, Open_Image_Activity.class);
                    StringBuilder builder = new StringBuilder();
                    UrlParts.append(builder, profileActivity.baseUrl, "images/users/avatars/large/", prefix, "/");
                    // The full id and ".jpg" are added after the base, folder and separator that
                    // UrlParts.append wrote into the same builder.
                    profileIntent.putExtra("image_url", builder.append(profileActivity.user_id).append(".jpg").toString());
                    profileActivity.startActivity(profileIntent);
                    return;
                }
                return;
            default:
                // The clicked view is passed along with the ErrorView target.
                ErrorView.a((ErrorView) this.target, view);
        }
    }
}
