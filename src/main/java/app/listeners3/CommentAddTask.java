/*
 * Builds one comment row from a fetched comment, adds it to the static pendingComments list of a
 * Group_Comments_List_Activity, and reattaches the activity's adapter to its comment list. The
 * activity's loadDirection picks the path. $userpic is used as the comment's index in a batch of
 * $total: the first one records a scroll target, and the last one restores it, stores endCommentId
 * and ends loadingMore.
 */
package app.listeners3;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class CommentAddTask implements Runnable {
    public final long $messageId;
    public final String $sender;
    public final long $senderId;
    public final long $sentSec;
    public final int $serverId;
    public final String $text;
    public final int $total;
    public final String $username;
    public final String $avatarUrl;
    public final int $userpic;
    public final Group_Comments_List_Activity activity;

    public CommentAddTask(Group_Comments_List_Activity groupCommentsListActivity, long sentSec, long senderId, String text,
            String username, String sender, long messageId, int serverId, String avatarUrl, int userpic, int total) {
        this.activity = groupCommentsListActivity;
        this.$sentSec = sentSec;
        this.$senderId = senderId;
        this.$text = text;
        this.$username = username;
        this.$sender = sender;
        this.$messageId = messageId;
        this.$serverId = serverId;
        this.$avatarUrl = avatarUrl;
        this.$userpic = userpic;
        this.$total = total;
    }

    @Override
    public final void run() {
        Group_Comments_List_Activity activity = this.activity;
        // Shift the timestamp by the difference between the local clock and $sentSec.
        long offset = System.currentTimeMillis() - this.$sentSec * 1000L;
        // $senderId is scaled by 1000 like $sentSec and shifted by the same offset: with $sentSec
        // 100 and a clock of 105000 ms the offset is 5000, so $senderId 90 is formatted as 95000
        // ms.
        String time = activity.formatDate(this.$senderId * 1000L + offset);
        int loadMode = activity.loadDirection;
        ArrayList<Group_Comments_List_Activity.CommentItem> items = Group_Comments_List_Activity.pendingComments;
        // Modes 0 and 1 both append at the end; any other loadDirection adds nothing but still
        // runs the last-in-batch step below.
        if (loadMode == 0) {
            // Empty text is replaced by a string resource; the message id is passed both as a
            // number and as its string form.
            items.add(new Group_Comments_List_Activity.CommentItem(time,
                    this.$text.equals("") ? activity.getResources().getString(2131886136) : this.$text,
                    this.$username, this.$sender, this.$messageId, String.valueOf(this.$messageId), this.$serverId,
                    this.$avatarUrl));
            activity.commentList.setAdapter(activity.commentAdapter);
        } else if (loadMode == 1) {
            if (this.$userpic == 0) {
                // The first comment of a batch records the position one below the first visible
                // row, which the last one scrolls back to.
                activity.lastLoaded = activity.commentList.getFirstVisiblePosition() + 1;
            }
            items.add(items.size(), new Group_Comments_List_Activity.CommentItem(time,
                    this.$text.equals("") ? activity.getResources().getString(2131886136) : this.$text,
                    this.$username, this.$sender, this.$messageId, String.valueOf(this.$messageId), this.$serverId,
                    this.$avatarUrl));
            activity.commentList.setAdapter(activity.commentAdapter);
            // Only the last comment of a batch, index $total - 1, restores the selection and
            // clears loadingMore.
            if (this.$userpic == this.$total - 1) {
                activity.commentList.setSelection(activity.lastLoaded);
            }
        }
        // Runs for every loadDirection: with $total 5 it fires when $userpic is 4, and with $total
        // 0 it needs $userpic -1.
        if (this.$userpic == this.$total - 1) {
            // Throws NumberFormatException if $sender is not an integer, before loadingMore is
            // cleared.
            activity.endCommentId = Integer.parseInt(this.$sender);
            activity.loadingMore = false;
        }
    }
}
