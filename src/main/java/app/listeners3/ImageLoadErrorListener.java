/*
 * Picasso callback for a message image: success does nothing, and failure replaces the image with
 * a default avatar bitmap the activity builds from the message id and image URL. All four fields
 * are fixed at construction, so the fallback matches the image that failed.
 */
package app.listeners3;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import com.squareup.picasso.Callback;

public final class ImageLoadErrorListener implements Callback {
    public final ImageView imageView;

    public final long messageId;

    public final String imageUrl;

    public final Group_Messages_List_Activity activity;

    public ImageLoadErrorListener(Group_Messages_List_Activity activity, ImageView imageView, long messageId, String imageUrl) {
        this.activity = activity;
        this.imageView = imageView;
        this.messageId = messageId;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onSuccess() {

    }


    @Override
    public final void onError(Exception e) {
        ArrayList<Group_Messages_List_Activity.GroupMessageItem> messageItems = Group_Messages_List_Activity.messageItems;

        // The avatar is built from the same id and URL given to the constructor for this image
        // view.
        Bitmap avatar = activity.createDefaultAvatar(messageId, imageUrl);

        imageView.setImageBitmap(avatar);
    }
}
