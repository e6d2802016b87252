/*
 * Toggles the like state of one feed post when its like button is tapped. The liked state is read
 * from the activity's likedMessageIds. The holder's icon, text colour and count are updated, and
 * the post's own likeCount is changed in place. Then toggleLike is called and a background thread
 * is started with a runnable for the new state.
 */
package app.click;

import app.listeners2.UiTaskRunnable;

import android.view.View;

import java.util.ArrayList;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;

public final class LikeClickListener implements View.OnClickListener {
    public final Feed_Posts_List_Activity.PostAdapter parentAdapter;
    public final Feed_Posts_List_Activity.PostAdapter.PostViewHolder holder;
    public final Feed_Posts_List_Activity.Post post;

    public LikeClickListener(Feed_Posts_List_Activity.PostAdapter parentAdapter, Feed_Posts_List_Activity.Post post, Feed_Posts_List_Activity.PostAdapter.PostViewHolder holder) {
        this.parentAdapter = parentAdapter;
        this.post = post;
        this.holder = holder;
    }


    @Override
    public void onClick(View view) {
        parentAdapter.getClass();
        ArrayList<Feed_Posts_List_Activity.Post> items = Feed_Posts_List_Activity.items;
        Feed_Posts_List_Activity activity = parentAdapter.activity;
        activity.playClickSound();
        boolean isLiked = false;
        // Integer.parseInt throws NumberFormatException for a non-numeric messageId, before any
        // view is changed.
        int postId = Integer.parseInt(post.messageId);
        final String postIdStr = post.messageId;
        // A null likedMessageIds counts as nothing liked, so the click then always takes the like
        // branch.
        if (activity.likedMessageIds != null) {
            for (int postIdd : activity.likedMessageIds) {
                if (postIdd == postId) {
                    isLiked = true;
                    break;
                }
            }
        }
        if (isLiked) {
            holder.likeIcon.setImageResource(R.drawable.ic_unlike);
            int black = activity.getResources().getColor(R.color.Black);
            holder.likeCount.setTextColor(black);

            // The count never drops below zero. A count of 1 becomes 0, and the label is cleared
            // instead of showing 0.
            if (post.likeCount > 0) {
                --post.likeCount;
                if (post.likeCount == 0) {
                    holder.likeCount.setText("");
                } else {
                    holder.likeCount.setText(String.valueOf(post.likeCount));
                }
            }
            // toggleLike receives 0 for an unlike and 1 for a like.
            Feed_Posts_List_Activity.toggleLike(activity, 0, postIdStr);
            new Thread(new UiTaskRunnable(parentAdapter, 1, post)).start();
        } else {
            holder.likeIcon.setImageResource(R.drawable.ic_like);
            int red = activity.getResources().getColor(R.color.Red);
            holder.likeCount.setTextColor(red);
            // The count is incremented before it is shown, so a post with 4 likes displays 5.
            holder.likeCount.setText(String.valueOf(++post.likeCount));
            Feed_Posts_List_Activity.toggleLike(activity, 1, postIdStr);
            new Thread(new MessageHiddenRunnable(parentAdapter, 0, post)).start();

        }
    }
}
