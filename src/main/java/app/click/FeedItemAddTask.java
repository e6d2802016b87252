/*
 * Builds one feed post from values captured at construction, turns its timestamp into a relative
 * label and appends it to the activity's shared static post list. index and total place the task
 * within a batch: only the task whose index equals total - 1 finishes the batch, notifying the
 * adapter in ad mode 1 and clearing the activity's loading flag. run calls setAdapter and
 * notifyItemRangeInserted, so it must execute on the UI thread.
 */
package app.click;

import app.component.ServerRequest;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;

public final class FeedItemAddTask implements Runnable {
    public final Feed_Posts_List_Activity activity;
    /**
     * Both ageSeconds and offsetSeconds are in seconds. The first is subtracted from the current
     * time and the second added back to get the moment shown for the post.
     */
    public final long ageSeconds;
    public final long offsetSeconds;
    public final String title;
    public final String postId;
    public final String text;
    public final int type;
    public final String messageId;
    public final int likes;
    public final int kind;
    public final int count;
    public final int flags;
    public final int status;
    public final String authorId;
    public final String authorName;
    public final int mediaType;
    public final String mediaUrl;
    public final int total;
    public final int index;

    public FeedItemAddTask(Feed_Posts_List_Activity activity, long ageSeconds, long offsetSeconds, String title, String postId, String text, int type, String messageId, int likes, int kind, int count, int flags, int status, String authorId, String authorName, int mediaType, String mediaUrl, int index, int total) {
        this.activity = activity;
        this.ageSeconds = ageSeconds;
        this.offsetSeconds = offsetSeconds;
        this.title = title;
        this.postId = postId;
        this.text = text;
        this.type = type;
        this.messageId = messageId;
        this.likes = likes;
        this.kind = kind;
        this.count = count;
        this.flags = flags;
        this.status = status;
        this.authorId = authorId;
        this.authorName = authorName;
        this.mediaType = mediaType;
        this.mediaUrl = mediaUrl;
        this.index = index;
        this.total = total;
    }

    @Override
    public final void run() {
        ArrayList<Feed_Posts_List_Activity.Post> list = Feed_Posts_List_Activity.items;
        // With ageSeconds 7200 and offsetSeconds 3600, the shown time is one hour before now.
        final long timeMillis = System.currentTimeMillis()-(1000*ageSeconds);
        final long convertMillis = timeMillis+(1000*offsetSeconds);
        // The "dd" pattern yields only the day of month, and the today/yesterday comparison below
        // works on that number.
        Format dateFormatHourSec = new SimpleDateFormat("dd", Locale.getDefault());
        Format dateFormatHourMin = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMMM", Locale.getDefault());
        String currentDate = dateFormatHourSec.format(System.currentTimeMillis());
        String day = dateFormatHourSec.format(convertMillis);
        String hourMin = dateFormatHourMin.format(convertMillis);
        String getDate = sdf2.format(convertMillis);
        String date;
        // 172800000 ms is 48 hours, so older posts always get the full day-and-month label.
        if ((System.currentTimeMillis()-convertMillis) < 172800000) {
            // Within 48 hours, equal day numbers give the today label and a difference of exactly
            // one gives yesterday. Across a month boundary, such as day 1 now and day 31 for the
            // post, the difference is -30 and the full date label is used.
            if (Integer.parseInt(currentDate) == Integer.parseInt(day)) {
                date = (activity.getResources().getString(R.string.date_today))+' '+hourMin;
            } else if ((Integer.parseInt(currentDate)-Integer.parseInt(day)) == 1) {
                date = (activity.getResources().getString(R.string.date_Yesterday))+' '+ hourMin;
            } else {
                date = ServerRequest.concat(getDate, " ").append(activity.getResources().getString(R.string.date)).append(' ').append(hourMin).toString();
            }
        } else {
            date = ServerRequest.concat(getDate, " ").append(activity.getResources().getString(R.string.date)).append(' ').append(hourMin).toString();
        }
        int adModFinal = activity.adMode;

        ArrayList<Feed_Posts_List_Activity.Post> posts = Feed_Posts_List_Activity.items;
        int loadCount = total-1;
        // In mode 0 the adapter is set again after each append so the list rebinds. In other modes
        // the post is only appended, and the list is notified once when the batch ends.
        if (adModFinal == 0) {
            Feed_Posts_List_Activity.Post newPost = new Feed_Posts_List_Activity.Post(title, postId, date, text, type, messageId, likes, kind, count, flags, status, authorId, authorName, mediaType, mediaUrl);
            posts.add(newPost);
            activity.feedList.setAdapter(activity.adapter);
        } else {
            Feed_Posts_List_Activity.Post newPost = new Feed_Posts_List_Activity.Post(title, postId, date, text, type, messageId, likes, kind, count, flags, status, authorId, authorName, mediaType, mediaUrl);
            posts.add(posts.size(), newPost);
        }

        // With total 10, only the task with index 9 enters this block.
        if (index == loadCount) {
            if (activity.adMode == 1) {
                // The inserted range starts at savedPosition and spans pageOffset items; both
                // values are read from the activity.
                activity.adapter.notifyItemRangeInserted(activity.savedPosition, activity.pageOffset);
            }

            // result unused; throws if the id is not numeric
            Integer.parseInt(messageId);
            activity.loading = false;
        }
    }
}
