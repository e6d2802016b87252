/*
 * Dialog confirm handler shared by two screens, with mode picking the owner's type. Mode 0 renames
 * an existing hashtag: non-empty input other than "0" becomes label. label is then posted with a
 * content-resolver token and pendingTag to the change-name script, and the reply goes to
 * HashTagsEmptyCheckCallback. Any other mode changes the profile name through ChangeNameRequest.
 * Both paths cancel the dialog afterwards, whether or not a request went out.
 */
package app.listeners3;

import okhttp3.MultipartBody;
import okhttp3.Request;
import app.component.ServerRequest;
import app.share.ShareUtils;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;
import tat.example.ildar.seer.groups.HashTagsEmptyCheckCallback;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import androidx.appcompat.app.AppCompatActivity;

/** Edit hashtag name or profile name actions. */
public final class HashTagNameEditListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AppCompatActivity owner;

    public HashTagNameEditListener(AppCompatActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                // Renames the hashtag from the dialog input.
                ArrayList hashTags = Group_HashTags_List_Activity.hashTags;
                Group_HashTags_List_Activity activity = (Group_HashTags_List_Activity) owner;
                activity.playSound();
                if (activity.inputField.getText().toString().length() > 0) {
                    String novaName = activity.inputField.getText().toString();
                    // Only the literal "0" is rejected. Unlike the set-name path in
                    // HashTagEditOrAvatarListener, the text is not trimmed, spaces are not
                    // replaced and no # is added, so input such as "  " is sent as it is.
                    if (!novaName.equals("0")) {
                        activity.label = novaName;
                        // EmptyCheckRequest supplies the OkHttp client for the call and is passed
                        // to the callback that handles the reply.
                        Group_HashTags_List_Activity.EmptyCheckRequest holder = activity.new EmptyCheckRequest();
                        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                        formBuilder.setType(MultipartBody.FORM);
                        formBuilder.addFormDataPart("user_id", ShareUtils.buildTokenAlt(activity.getContentResolver()));
                        // pendingTag must already hold the id of the hashtag being renamed when
                        // the dialog is confirmed.
                        formBuilder.addFormDataPart("hashtag_id", activity.pendingTag);
                        formBuilder.addFormDataPart("hashtag_name", activity.label);
                        MultipartBody formBody = formBuilder.build();
                        Request.Builder requestBuilder = new Request.Builder();
                        ServerRequest.setUrl(new StringBuilder(), activity.baseUrl, "groups/hashtags/change_hashtag_name.php", requestBuilder);
                        requestBuilder.method("POST", formBody);
                        holder.client.newCall(requestBuilder.build()).enqueue(new HashTagsEmptyCheckCallback(holder));
                    }
                }
                dialog.cancel();
                break;
            }
            default: {
                My_Profile_Activity activity = (My_Profile_Activity) owner;
                // The profile path plays playClickSound, while mode 0 uses playSound.
                activity.playClickSound();
                if (activity.nameInput.getText().toString().length() > 0) {
                    String typed = activity.nameInput.getText().toString();
                    // Input equal to that resource string, or to the literal "0", is ignored.
                    if (!typed.equals(activity.getResources().getString(2131886136)) && !typed.equals("0")) {
                        // userName is set locally before the request is made, so it changes
                        // whatever the server later answers.
                        activity.userName = typed;
                        My_Profile_Activity.ChangeNameRequest changeNameRequest = activity.new ChangeNameRequest();
                        // changeName gets the typed text directly as well as having it in
                        // userName.
                        My_Profile_Activity.ChangeNameRequest.changeName(changeNameRequest, typed);
                    }
                }
                dialog.cancel();
                break;
            }
        }
    }
}
