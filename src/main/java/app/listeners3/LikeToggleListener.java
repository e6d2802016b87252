/*
 * On a like-button tap, the liked state is decided by scanning the activity's likedCommentIds. The
 * icon, colour and counter are then updated in place, likeComment is called, and a background task
 * adds or removes the comment id in the stored liked set and reloads the liked comments.
 */
package app.listeners3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

/** Like button listener of a group comments list row: toggles the like, updates the icon and the counter
 *  and stores the change. */
public final class LikeToggleListener implements View.OnClickListener {

    public final Group_Comments_List_Activity.CommentAdapter holder;
    public final Group_Comments_List_Activity.CommentItem item;
    public final ImageView likeIcon;
    public final TextView likeCount;

    public LikeToggleListener(Group_Comments_List_Activity.CommentAdapter holder,
                              Group_Comments_List_Activity.CommentItem item, ImageView likeIcon, TextView likeCount) {
        this.holder = holder;
        this.item = item;
        this.likeIcon = likeIcon;
        this.likeCount = likeCount;
    }

    @Override
    public void onClick(View view) {
        // play the click sound
        holder.activity.playClickSound();
        // commentId must be a decimal integer string, because parseInt throws
        // NumberFormatException otherwise. The parsed value is compared with the int ids in
        // likedCommentIds.
        int id = Integer.parseInt(item.commentId);
        boolean isLiked = false;
        if (holder.activity.likedCommentIds != null) {
            for (int likedId : holder.activity.likedCommentIds) {
                if (likedId == id) {
                    isLiked = true;
                    break;
                }
            }
        }
        if (isLiked) { // check already liked
            likeIcon.setImageResource(R.drawable.ic_thumb_up);
            likeCount.setTextColor(holder.activity.getResources().getColor(R.color.grey));

            // The count is never decremented below zero, and a count that reaches zero shows as
            // empty text rather than "0". For example, a count of 1 becomes 0 and the counter is
            // cleared.
            if (item.likeCount > 0) {
                item.likeCount--;
                if (item.likeCount == 0) {
                    likeCount.setText("");
                } else {
                    likeCount.setText(String.valueOf(item.likeCount));
                }
            }
            // The first argument is 0 on this unlike path and 1 on the like path below.
            Group_Comments_List_Activity.likeComment(0, item.commentId, holder.activity);
            new Thread(new CommentLikeRemoveTask(holder, 0, item)).start();
        } else {
            // like
            likeIcon.setImageResource(R.drawable.ic_thumb_up_liked);
            likeCount.setTextColor(holder.activity.getResources().getColor(R.color.postlike));
            item.likeCount++;
            likeCount.setText(String.valueOf(item.likeCount));
            Group_Comments_List_Activity.likeComment(1, item.commentId, holder.activity);
            new Thread(new CommentLikeAddTask(holder, 0, item)).start();
        }
    }
}
