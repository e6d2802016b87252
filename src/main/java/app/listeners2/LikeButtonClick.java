/*
 * Click listener that toggles the like on one comment row. It plays a sound and checks whether the
 * comment id is in the activity's comIdLike array. It then updates the row's icon, text color and
 * count in place, and calls sendCommentLike with 0 to remove a like or 1 to add one. Finally it
 * starts a thread: UpdateTask kind 2 after an unlike, DispatchTask kind 0 after a like.
 */
package app.listeners2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;

public final class LikeButtonClick implements View.OnClickListener {

    public final City_Comments_List_Activity.CommentAdapter holder;
	public final City_Comments_List_Activity.CommentItem item;
    public final ImageView icon;
    public final TextView countView;

    public LikeButtonClick(final City_Comments_List_Activity.CommentAdapter holder, final City_Comments_List_Activity.CommentItem comment, final ImageView likeIcon, final TextView likeCountText) {
        this.holder = holder;
        this.item = comment;
        this.icon = likeIcon;
        this.countView = likeCountText;
    }

    public void onClick(final View view) {
		final City_Comments_List_Activity.CommentAdapter holder = this.holder;
		holder.getClass();
		final ArrayList commentList = City_Comments_List_Activity.commentList;
		final City_Comments_List_Activity activity = holder.activity;
		activity.playSound();
		final City_Comments_List_Activity.CommentItem item = this.item;
		// commentId must be a decimal integer string, otherwise Integer.parseInt throws
		// NumberFormatException before any view is changed.
		final int commentIdValue = Integer.parseInt(item.commentId);
		final int[] commentLikeIds = activity.comIdLike;
		boolean liked;
		// A null array counts as not liked. The scan sets liked to true only on an exact match;
		// for example, ids {3, 7} with comment 7 give true, and comment 4 gives false.
		if (commentLikeIds != null) {
			final int length = commentLikeIds.length;
			int n = 0;
			while (true) {
				liked = false;
				if (n >= length) {
					break;
				}
				if (commentLikeIds[n] == commentIdValue) {
					liked = true;
					break;
				}
				++n;
			}
		} else {
			liked = false;
		}
		final ImageView imageView = this.icon;
		final TextView textView = this.countView;
		final String commentId = item.commentId;
		if (liked) {
			imageView.setImageResource(2131231024);
			textView.setTextColor(activity.getResources().getColor(2131099701));
			int likeCount = item.likeCount;
			// The count is decremented only when positive, so it never goes below zero, and
			// reaching 0 clears the label instead of showing "0". Example: 1 becomes 0 and a blank
			// label, 3 becomes 2.
			if (likeCount > 0) {
				likeCount = --item.likeCount;
				if (likeCount == 0) {
					textView.setText("");
				}
				else {
					textView.setText(String.valueOf(likeCount));
				}
			}
			City_Comments_List_Activity.sendCommentLike(activity, 0, commentId);
			new Thread(new app.background.UpdateTask(holder, 2, item)).start();
		}
		else {
			imageView.setImageResource(2131231025);
			textView.setTextColor(activity.getResources().getColor(2131099702));
			// Liking increments item.likeCount in place and always shows the number, so 0 becomes
			// "1".
			final int likeCount2 = ++item.likeCount;
			textView.setText(String.valueOf(likeCount2));
			City_Comments_List_Activity.sendCommentLike(activity, 1, commentId);
			new Thread(new DispatchTask(holder, 0, item)).start();
		}
	}
}
