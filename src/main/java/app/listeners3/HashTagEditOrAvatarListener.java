/*
 * Dialog handler shared by two screens, with mode picking the one the owner belongs to. Mode 0
 * reads the hashtag input and normalises it into label. It then posts label with a
 * content-resolver token and groupId to the set-name script, with the reply going to
 * HashTagsRefreshCallback; the dialog is cancelled either way. Any other mode serves the profile
 * avatar menu: item 0 opens the large avatar, 1 checks media permissions, and 2 deletes the image.
 */
package app.listeners3;

import okhttp3.MultipartBody;
import okhttp3.Request;
import app.component.ServerRequest;
import app.component.UrlParts;
import app.share.ShareUtils;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;

import tat.example.ildar.seer.Open_Image_Activity;
import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;
import tat.example.ildar.seer.groups.HashTagsRefreshCallback;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import androidx.appcompat.app.AppCompatActivity;

/** Edit tag name or avatar menu. */
public final class HashTagEditOrAvatarListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AppCompatActivity owner;

    public HashTagEditOrAvatarListener(AppCompatActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                // Sets the hashtag name typed in the input field.
                ArrayList hashTags = Group_HashTags_List_Activity.hashTags;
                Group_HashTags_List_Activity activity = (Group_HashTags_List_Activity) owner;
                activity.playSound();
                // Empty input skips the request. The trim check that follows also drops input made
                // only of spaces.
                if (activity.inputField.getText().toString().length() > 0) {
                    String novaName = activity.inputField.getText().toString();
                    if (!novaName.trim().equals("")) {
                        // Runs of spaces collapse to one and each remaining space becomes an
                        // underscore. For example, "  my  cool tag " trims to "my  cool tag",
                        // collapses to "my cool tag" and ends as "my_cool_tag".
                        String sanitized = novaName.trim().replaceAll(" +", " ").replace(" ", "_");
                        // A leading # is added only when absent: "my_cool_tag" becomes
                        // "#my_cool_tag", while "#news" stays as it is. substring(0, 1) cannot
                        // fail here because the trimmed text is non-empty.
                        activity.label = !sanitized.substring(0, 1).equals("#") ? "#".concat(sanitized) : sanitized;
                        // RefreshRequest supplies the OkHttp client used below and is handed to
                        // the callback, so the reply returns to it.
                        Group_HashTags_List_Activity.RefreshRequest holder = activity.new RefreshRequest();
                        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                        formBuilder.setType(MultipartBody.FORM);
                        // user_id is a token built from the content resolver, not getUserToken().
                        formBuilder.addFormDataPart("user_id", ShareUtils.buildTokenAlt(activity.getContentResolver()));
                        formBuilder.addFormDataPart("group_id", activity.groupId);
                        formBuilder.addFormDataPart("hashtag_name", activity.label);
                        MultipartBody formBody = formBuilder.build();
                        Request.Builder requestBuilder = new Request.Builder();
                        ServerRequest.setUrl(new StringBuilder(), activity.baseUrl, "groups/hashtags/set_hashtag_name.php", requestBuilder);
                        requestBuilder.method("POST", formBody);
                        holder.client.newCall(requestBuilder.build()).enqueue(new HashTagsRefreshCallback(holder));
                    }
                }
                // Runs for empty or blank input too, so the dialog closes whether or not a request
                // was sent.
                dialog.cancel();
                break;
            }
            default: {
                // MyProfile avatar menu.
                int select = which;
                My_Profile_Activity activity = (My_Profile_Activity) owner;
                // Indexes other than 0, 1 and 2 return without doing anything.
                if (select != 0) {
                    if (select != 1) {
                        activity.getClass();
                        if (select != 2) return;
                        // For item 2 the delete runs before the click sound; items 0 and 1 play
                        // the sound first.
                        My_Profile_Activity.DeleteImageRequest deleteImageRequest = activity.new DeleteImageRequest();
                        My_Profile_Activity.DeleteImageRequest.deleteImage(deleteImageRequest);
                        activity.playClickSound();
                        return;
                    } else {
                        activity.playClickSound();
                        activity.checkMediaPermissions();
                        return;
                    }
                } else {
                    activity.playClickSound();
                    // The first three characters of the device token name a subfolder, so the
                    // token needs at least three characters or substring throws. A token "abc123"
                    // gives the parts baseUrl, the large-avatar folder, "abc", "/", then "abc123"
                    // and ".jpg".
                    String prefix = activity.getDeviceToken().substring(0, 3);
                    Intent intent = new Intent(activity, Open_Image_Activity.class);
                    StringBuilder imageUrlBuilder = new StringBuilder();
                    UrlParts.append(imageUrlBuilder, activity.baseUrl, "images/users/avatars/large/", prefix, "/");
                    imageUrlBuilder.append(activity.getDeviceToken());
                    imageUrlBuilder.append(".jpg");
                    // Open_Image_Activity receives the built address under the image_url extra.
                    intent.putExtra("image_url", imageUrlBuilder.toString());
                    activity.startActivity(intent);
                    return;
                }
            }
        }
    }
}
