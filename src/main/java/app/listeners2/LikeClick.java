/*
 * Click listener that toggles the like on the message shown at the top of the comments activity,
 * keeping its state in activity fields. It parses messageId and looks it up in mesIdLike. It then
 * adjusts likeImage, likeCountText and likeCount, and calls sendMessageLike with 0 to remove a
 * like or 1 to add one. Last, it starts BackgroundTask kind 0 or CommentLikeTask kind 1 on a new
 * thread.
 */
package app.listeners2;

import android.view.View;

import java.util.ArrayList;

import app.listeners.CommentLikeTask;
import tat.example.ildar.seer.cities.City_Comments_List_Activity;

public final class LikeClick implements View.OnClickListener {

    public final City_Comments_List_Activity activity;

    public LikeClick(final City_Comments_List_Activity activity) {
        this.activity = activity;
    }

    public void onClick(final View view) {
        final ArrayList commentList = City_Comments_List_Activity.commentList;
        final City_Comments_List_Activity commentsListActivity = this.activity;
        commentsListActivity.playSound();
        // messageId must parse as an int, otherwise NumberFormatException is thrown before any
        // view changes.
        final int messageIdValue = Integer.parseInt(commentsListActivity.messageId);
        final int[] messageLikeIds = commentsListActivity.mesIdLike;
        boolean liked;
        // A null mesIdLike is treated as not liked; otherwise a match anywhere in the array marks
        // the message as liked.
        if (messageLikeIds != null) {
            final int length = messageLikeIds.length;
            int n = 0;
            while (true) {
                liked = false;
                if (n < length) {
                    if (messageLikeIds[n] == messageIdValue) {
                        liked = true;
                        break;
                    }
                    ++n;
                }
                else {
                    break;
                }
            }
        } else {
            liked = false;
        }
        if (liked) {
            commentsListActivity.likeImage.setImageResource(2131231024);
            commentsListActivity.likeCountText.setTextColor(commentsListActivity.getResources().getColor(2131099701));
            final int likeCount = commentsListActivity.likeCount;
            // The guard keeps likeCount at zero or above, and at 0 the label is emptied instead of
            // showing "0". For example, 1 goes to 0 and a blank label, and 5 goes to 4.
            if (likeCount > 0) {
                final int likeCount2 = likeCount - 1;
                commentsListActivity.likeCount = likeCount2;
                if (likeCount2 == 0) {
                    commentsListActivity.likeCountText.setText("");
                }
                else {
                    commentsListActivity.likeCountText.setText(String.valueOf(commentsListActivity.likeCount));
                }
            }
            // The first argument selects the action: 0 here when removing a like, 1 in the branch
            // that adds one.
            commentsListActivity.sendMessageLike(0, commentsListActivity.messageId);
            new Thread(new BackgroundTask(0, commentsListActivity)).start();
        }
        else {
            commentsListActivity.likeImage.setImageResource(2131231025);
            commentsListActivity.likeCountText.setTextColor(commentsListActivity.getResources().getColor(2131099702));
            final City_Comments_List_Activity commentsListActivity2 = this.activity;
            // Liking always increments and prints the count, so 0 is shown as "1".
            ++commentsListActivity2.likeCount;
            commentsListActivity2.likeCountText.setText(String.valueOf(commentsListActivity2.likeCount));
            commentsListActivity2.sendMessageLike(1, commentsListActivity2.messageId);
            new Thread(new CommentLikeTask(1, commentsListActivity2)).start();
        }
    }
}
