/*
 * Adds one message received from the server to the shared city message cache, building a readable
 * date label first. The message time is rebuilt from two second counts measured against the
 * current clock, then shown as today, yesterday, or day and month, each with the time. Where the
 * entry goes depends on the activity's upOrDown mode. The index and count fields let the first and
 * last message of a batch restore the list position, set the start and end message ids and clear
 * the loading flag.
 */
package app.listeners2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;

public final class MessageAddRunnable implements Runnable {
    public final City_Messages_List_Activity activity;
    /**
     * Seconds before now at which the message was posted; combined with delaySeconds it rebuilds
     * the message time locally.
     */
    public final long agoSeconds;
    public final long delaySeconds;
    public final String userId;
    public final String userName;
    public final String messageId;
    public final long timestamp;
    public final int type;
    public final int flag;
    public final int status;
    public final int vipStatus;
    public final String text;
    public final String imageUrl;
    /**
     * Position of this message within a batch of count messages; index 0 and index count - 1
     * trigger the batch bookkeeping at the end of run.
     */
    public final int index;
    public final int count;

    public MessageAddRunnable(
            City_Messages_List_Activity activity,
            long agoSeconds,
            long delaySeconds,
            String userId,
            String userName,
            String messageId,
            long timestamp,
            int type,
            int flag,
            int status,
            int vipStatus,
            String text,
            String imageUrl,
            int index,
            int count
    ) {
        this.activity = activity;
        this.agoSeconds = agoSeconds;
        this.delaySeconds = delaySeconds;
        this.userId = userId;
        this.userName = userName;
        this.messageId = messageId;
        this.timestamp = timestamp;
        this.type = type;
        this.flag = flag;
        this.status = status;
        this.vipStatus = vipStatus;
        this.text = text;
        this.imageUrl = imageUrl;
        this.index = index;
        this.count = count;
    }

    @Override
    public final void run() {
        ArrayList cachedMessages = City_Messages_List_Activity.cachedMessages;
        final City_Messages_List_Activity activity = this.activity;
        long agoMillis = agoSeconds * 1000L;
        long delayMillis = delaySeconds * 1000L;

        // Example: agoSeconds 90 and delaySeconds 30 give now - 90000 + 30000, a time one minute
        // in the past.
        final long normalizedDate = System.currentTimeMillis() - agoMillis + delayMillis;
        final SimpleDateFormat sdfDay = new SimpleDateFormat("dd", Locale.getDefault());
        final SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
        final SimpleDateFormat sdfMonth = new SimpleDateFormat("dd MMMM", Locale.getDefault());


        long now = System.currentTimeMillis();
        long diff = now - normalizedDate;
        final String nowDayStr = sdfDay.format(System.currentTimeMillis());
        final String msgDayStr = sdfDay.format(normalizedDate);
        final String msgTimeStr = sdfTime.format(normalizedDate);
        final String msgMonthDayStr = sdfMonth.format(normalizedDate);

        String dateDisplay;

        // 172800000 ms is 48 hours; older messages get the full day-and-month label.
        if (diff < 172800000L) {
            // Compares day-of-month numbers only: a message 10 hours old, posted on the 14th and
            // read on the 15th, gives a difference of 1 and is labelled yesterday.
            if (Integer.parseInt(nowDayStr) == Integer.parseInt(msgDayStr)) {
                dateDisplay = activity.getResources().getString(R.string.day_today) + " " + msgTimeStr;
            } else {
                int dayDifference = Integer.parseInt(nowDayStr) - Integer.parseInt(msgDayStr);
                // Any other difference within 48 hours, such as 2 for a message posted at 07:00 on
                // the 13th and read at 23:00 on the 15th, gets the dated label.
                dateDisplay = dayDifference == 1
                        ? activity.getResources().getString(R.string.day_yesterday) + " " + msgTimeStr
                        : msgMonthDayStr + " " + activity.getResources().getString(R.string.chat_create_date) + " " + msgTimeStr;
            }
        } else {
            dateDisplay = msgMonthDayStr + " " + activity.getResources().getString(R.string.chat_create_date) + " " + msgTimeStr;
        }
        int upOrDown = activity.upOrDown;
        String userId = this.userId;
        String userName = this.userName;
        String messageId = this.messageId;
        long timestamp = this.timestamp;
        int type = this.type;
        int flag = this.flag;
        int status = this.status;
        int vipStatus = this.vipStatus;
        String text = this.text;
        String imageUrl = this.imageUrl;
        int index = this.index;
        int count = this.count;
        // Modes 0 and 1 both insert at the top of the cache, while mode 2 appends at the bottom.
        if (upOrDown == 0) {
            City_Messages_List_Activity.cachedMessages.add(0, new City_Messages_List_Activity.Message2(
                    dateDisplay,
                    activity.nameOrDefault(userId),
                    userName,
                    messageId,
                    timestamp,
                    String.valueOf(timestamp),
                    type,
                    flag,
                    status,
                    vipStatus,
                    text,
                    imageUrl
            ));
            activity.listView.setAdapter(activity.adapter);
        } else if (upOrDown == 1) {
            City_Messages_List_Activity.cachedMessages.add(0, new City_Messages_List_Activity.Message2(
                    dateDisplay,
                    activity.nameOrDefault(userId),
                    userName,
                    messageId,
                    timestamp,
                    String.valueOf(timestamp),
                    type,
                    flag,
                    status,
                    vipStatus,
                    text,
                    imageUrl
            ));
            activity.listView.setAdapter(activity.adapter);
        } else if (upOrDown == 2) {
            if (index == 0) {
                // Before the first appended message, saves one past the first visible row, because
                // each setAdapter call below resets the list's scroll position.
                activity.unusedIndex = activity.listView.getFirstVisiblePosition() + 1;
            }
            City_Messages_List_Activity.cachedMessages.add(City_Messages_List_Activity.cachedMessages.size(), new City_Messages_List_Activity.Message2(
                    dateDisplay,
                    activity.nameOrDefault(userId),
                    userName,
                    messageId,
                    timestamp,
                    String.valueOf(timestamp),
                    type,
                    flag,
                    status,
                    vipStatus,
                    text,
                    imageUrl
            ));
            activity.listView.setAdapter(activity.adapter);
            if (index == count - 1) {
                // After the last message of the batch, scrolls back to the saved row.
                activity.listView.setSelection(activity.unusedIndex);
            }
        }
        // The first message of a batch sets endMessage in every mode except 1, and the last sets
        // startMessage in every mode except 2; messageId must be a decimal integer or parseInt
        // throws NumberFormatException.
        if (activity.upOrDown != 1 && index == 0) {
            activity.endMessage = Integer.parseInt(messageId);
        }
        if (activity.upOrDown != 2 && index == count - 1) {
            activity.startMessage = Integer.parseInt(messageId);
        }
        // Clearing loadStarted after the last message lets ListActionRunnable start a new load.
        if (index == count - 1) {
            activity.loadStarted = false;
        }
    }
}
