package app.listeners3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import app.transform.AvatarTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import tat.example.ildar.seer.groups.GroupImageLoadCallback;

/** Shows the small avatar and the name of a user of the group messages list in the given views. */
public final class AvatarLoadTask implements Runnable {

    public final String userId, fallbackText;
    public final ImageView avatarView;
    public final TextView nameView;
    public final Group_Messages_List_Activity activity;

    public AvatarLoadTask(Group_Messages_List_Activity activity, String userId, ImageView avatarView,
                          TextView nameView, String fallbackText) {
        this.activity = activity;
        this.userId = userId;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.fallbackText = fallbackText;
    }

    @Override
    public void run() {
        Group_Messages_List_Activity a = activity;

        // An empty userId skips both the visibility change and the avatar request, but the name is
        // still set below. userId must have at least 3 characters for the folder prefix. For
        // example, "12345" loads small/123/12345.jpg.
        if (!userId.equals("")) {
            // show profile image holder
            avatarView.setVisibility(View.VISIBLE);
            // show profile name
            nameView.setVisibility(View.VISIBLE);
            // get first 3 chars to determine folder to open
            String subUserId = userId.substring(0, 3);

            // now get the avatar
            // small
            RequestCreator request = Picasso.get()
                    .load(a.serverUrl + "images/users/avatars/small/" + subUserId + "/" + userId + ".jpg");
            request.transform(new AvatarTransformation());
            // The callback gets the fallback text, the image view and the user id.
            request.into(avatarView, new GroupImageLoadCallback(a, fallbackText, avatarView, userId));
        }
        // set the name
        nameView.setText(fallbackText);
    }
}
