/*
 * Builds one comment row from values captured at construction and, when run, inserts it into the
 * shared static comment list, then rebinds the list adapter. The activity's upOrDown flag picks
 * the insert position: 0 puts the row at the top and 1 at the bottom. Each instance handles one
 * comment of a page. pageIndex and pageCount tell it whether this is the first or the last comment
 * of that page, which decides when endCommentId is recorded, when the scroll position is restored
 * and when loadingMessages is cleared.
 */
package app.listeners2;

import java.util.ArrayList;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.cities.City_Comments_List_Activity;

public final class AddCommentRunnable implements Runnable {

    public final City_Comments_List_Activity activity;

    public final long postTime;

    public final long elapsedTime;

    public final String commentText;

    public final String authorName;

    public final String commentId;

    public final long commentDate;

    public final int vipStatus;

    public final String avatarUrl;

    public final int pageIndex;

    public final int pageCount;

    /**
     * Arguments are stored one slot over from their parameter names. The fourth argument (str2)
     * becomes commentText, the fifth becomes authorName and the sixth becomes commentId, so
     * callers pass text, author and id in that order.
     */
    public AddCommentRunnable(City_Comments_List_Activity activity2,
                              long postTime,
                              long elapsedTime,
                              String str2,
                              String commentText,
                              String authorName,
                              long commentDate,
                              int vipStatus,
                              String avatarUrl,
                              int pageIndex,
                              int pageCount){
        this.activity = activity2;
        this.postTime = postTime;
        this.elapsedTime = elapsedTime;
        this.commentText = str2;
        this.authorName = commentText;
        this.commentId = authorName;
        this.commentDate = commentDate;
        this.vipStatus = vipStatus;
        this.avatarUrl = avatarUrl;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
    }

    @Override
    public final void run() {
        ArrayList CommentItemsList = City_Comments_List_Activity.commentList;
        City_Comments_List_Activity activity2 = this.activity;
        activity2.getClass();

        // postTime and elapsedTime are in seconds, and the shown time is now minus postTime plus
        // elapsedTime. For example, postTime 120 and elapsedTime 20 give a time 100 seconds before
        // now.
        long postTimeDate = System.currentTimeMillis() -
                postTime * 1000L;

        String str = activity2.formatTime(postTimeDate +
                elapsedTime * 1000L);

        if (activity2.upOrDown == 0) {
            ArrayList commentItems1 = City_Comments_List_Activity.commentList;

            String str2 = commentText;
            // Empty text is replaced with the ONLY_FILE string resource, so a comment that has no
            // text still shows a label.
            if (str2.equals("")) str2 = activity2.getResources().getString(R.string.ONLY_FILE);

            commentItems1.add(0, new City_Comments_List_Activity.CommentItem(str, str2,
                    authorName, commentId, commentDate,
                    String.valueOf(commentDate),
                    vipStatus, avatarUrl));
            activity2.listView.setAdapter(activity2.adapter);
        }
        else if (activity2.upOrDown == 1) {
            // On the first comment of a page, remember the position one past the first visible row
            // so the view can go back there after the page is appended.
            if (pageIndex == 0) activity2.replyTotal = activity2.listView.getFirstVisiblePosition() + 1;

            ArrayList commentItems1 = City_Comments_List_Activity.commentList;

            String str2 = commentText;
            if (str2.equals("")) str2 = activity2.getResources().getString(R.string.ONLY_FILE);

            commentItems1.add(commentItems1.size(), new City_Comments_List_Activity.CommentItem(str, str2,
                    authorName, commentId, commentDate,
                    String.valueOf(commentDate),
                    vipStatus, avatarUrl));
            activity2.listView.setAdapter(activity2.adapter);
            // After the last comment of the page is appended, scroll back to the remembered row.
            if (pageIndex == pageCount - 1)
                activity2.listView.setSelection(activity2.replyTotal);
        }
        // commentId must be a decimal integer string or parseInt throws NumberFormatException.
        if (pageIndex == 0) activity2.endCommentId = Integer.parseInt(commentId);
        // loadingMessages stays true until the last comment of the page has been added.
        if (pageIndex == pageCount - 1) activity2.loadingMessages = false;
    }
}
