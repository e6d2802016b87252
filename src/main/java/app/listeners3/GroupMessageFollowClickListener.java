/*
 * Toggles the current user's like on one message in the group message list. It plays a click
 * sound, then looks for the item's numeric id in the activity's likedMessageIds to decide the
 * direction. The icon, count colour and count text change at once. The change is sent through
 * setMessageLike, with 0 for unlike and 1 for like, and a background thread updates the stored
 * liked set.
 */
package app.listeners3;

import android.view.View;

import tasks.ClearLikeRunnable;
import tasks.SetLikeRunnable;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class GroupMessageFollowClickListener implements View.OnClickListener {
    public final Group_Messages_List_Activity.GroupMessageItem item;
    public final Group_Messages_List_Activity.MessagesAdapter adapter;
    public final Group_Messages_List_Activity.MessagesAdapter.MessageViewHolder holder;

    public GroupMessageFollowClickListener(Group_Messages_List_Activity.MessagesAdapter adapter, Group_Messages_List_Activity.GroupMessageItem item, Group_Messages_List_Activity.MessagesAdapter.MessageViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Group_Messages_List_Activity.MessagesAdapter adapter = this.adapter;
        Group_Messages_List_Activity.GroupMessageItem item = this.item;
        Group_Messages_List_Activity.MessagesAdapter.MessageViewHolder holder = this.holder;

        Group_Messages_List_Activity activity = adapter.activity;

        activity.playClickSound();

        boolean alreadyLiked = false;
        // messageId must be a decimal integer string; anything else throws NumberFormatException
        // after the click sound but before any view or like state changes.
        int messageIntId = Integer.parseInt(item.messageId);

        // A null likedMessageIds counts as no likes, so the click becomes a like.
        if (activity.likedMessageIds != null) {
            for (int likedId : activity.likedMessageIds) {
                if (likedId == messageIntId) {
                    alreadyLiked = true;
                    break;
                }
            }
        }

        final String messageId = item.messageId;

        if (alreadyLiked) {
            holder.likeIcon.setImageResource(R.drawable.button_like_gray);
            holder.likeCount.setTextColor(activity.getResources().getColor(R.color.font_color_gray));

            // The guard keeps the count from going below zero. At zero the label is blanked
            // instead of showing 0, so 1 like becomes an empty label.
            if (item.likes > 0) {
                item.likes--;
                String likesText;
                if (item.likes == 0) {
                    likesText = "";
                } else {
                    likesText = String.valueOf(item.likes);
                }
                holder.likeCount.setText(likesText);
            }

            // The request goes out first; the stored liked set is updated on a background thread.
            Group_Messages_List_Activity.setMessageLike(activity, 0, messageId);

            new Thread(new ClearLikeRunnable(adapter, 1, item)).start();
        } else {
            holder.likeIcon.setImageResource(R.drawable.button_liked_green);
            holder.likeCount.setTextColor(activity.getResources().getColor(R.color.photo_color_green));
            // Liking always increments the count and shows the number, so 0 becomes "1".
            item.likes++;
            holder.likeCount.setText(String.valueOf(item.likes));

            Group_Messages_List_Activity.setMessageLike(activity, 1, messageId);

            new Thread(new SetLikeRunnable(adapter, 1, item)).start();
        }
    }
}
