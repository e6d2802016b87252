/*
 * Toggles the like on a message row when it is tapped. It finds the current state by searching the
 * activity's likedMessageIds for the message id, then updates the heart icon, the counter colour
 * and the count in place. It records the change through setLike and starts a background thread to
 * persist it. Unliking runs LikeUpdateTask with 1, while liking runs SaveLikeRunnable, which adds
 * the id to the stored set.
 */
package app.listeners2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.tasks.LikeUpdateTask;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;

public final class CityMessageLikeListener implements View.OnClickListener {

    public final City_Messages_List_Activity.MessagesAdapter messageHolder;

    public final City_Messages_List_Activity.Message2 messageItem;

    public final ImageView likeIcon;

    public final TextView likeCount;

    public CityMessageLikeListener(City_Messages_List_Activity.MessagesAdapter messagesAdapter, City_Messages_List_Activity.Message2 message, ImageView imageView, TextView likeCount) {
        this.messageHolder = messagesAdapter;
        this.messageItem = message;
        this.likeIcon = imageView;
        this.likeCount = likeCount;
    }

    @Override
    public final void onClick(View view) {
        City_Messages_List_Activity.MessagesAdapter messagesAdapter = this.messageHolder;
        messagesAdapter.getClass();
        ArrayList MessageItemsList = City_Messages_List_Activity.cachedMessages;

        City_Messages_List_Activity activity2 = messagesAdapter.activity;

        activity2.playSound();

        boolean isLiked;
        City_Messages_List_Activity.Message2 item2 = this.messageItem;
        ImageView imageView = this.likeIcon;
        TextView likeCount = this.likeCount;

        // messageId must parse as an int. A null likedMessageIds array counts as not liked.
        int messageId = Integer.parseInt(item2.messageId);

        isLiked = false;

        int[] likedIds = activity2.likedMessageIds;
        if (likedIds != null) {

            for (int messageId2 : likedIds) {
                if (messageId2 == messageId) {
                    isLiked = true;
                    break;
                }
            }
        }

        String messageId2 = item2.messageId;

        if (isLiked) {
            imageView.setImageResource(R.drawable.heart);
            likeCount.setTextColor(activity2.getResources().getColor(R.color.risunok));
            // The count is lowered only when it is above zero, so it never goes below zero. A
            // count that reaches zero shows an empty label, so 1 becomes "" rather than "0".
            if (item2.likesCount > 0) {
                --item2.likesCount;
                if (item2.likesCount == 0) {
                    likeCount.setText("");
                } else {
                    likeCount.setText(String.valueOf(item2.likesCount));
                }
            }

            City_Messages_List_Activity.setLike(activity2, 0, messageId2);

            // Persisting runs off the UI thread, after the view has already been updated.
            Thread thread2 = new Thread(new LikeUpdateTask(messagesAdapter, 1, item2));
            thread2.start();
        } else {
            imageView.setImageResource(R.drawable.heart_fill);
            likeCount.setTextColor(activity2.getResources().getColor(R.color.red));
            // Liking always increments the count and shows the number, so 0 becomes 1.
            ++item2.likesCount;
            likeCount.setText(String.valueOf(item2.likesCount));

            City_Messages_List_Activity.setLike(activity2, 1, messageId2);

            Thread saveLikeThread = new Thread(new SaveLikeRunnable(messagesAdapter, item2));
            saveLikeThread.start();
        }
    }
}
