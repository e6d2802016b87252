/*
 * Turns one loaded message into a GroupMessageItem, appends it to the shared static messageItems
 * list and, for the last message of a batch, updates paging state. The activity's upDirection
 * decides how the view is refreshed. When it is 0, a ConcatAdapter of the header and messages
 * adapters is set again for every message. Otherwise items are only appended, and one
 * notifyItemRangeInserted follows the last message. index and total give the task's place in the
 * batch, so a batch must post tasks for indexes 0 to total-1, and the last one clears
 * isLoadingMessages.
 */
package app.listeners3;

import androidx.recyclerview.widget.ConcatAdapter;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

/** Adds one loaded message to the group messages list with a readable date; after the last message of the
 *  page it updates the adapter and ends the loading state. */
public final class MessageInsertTask implements Runnable {

    public final long secondsAgo, durationSeconds;
    public final String authorName, avatarUrl, messageId, bodyText;
    public final int authorId, messageType, flagsA, flagsB, flagsC, flagsD, counter, index, total;
    public final long timestamp;
    public final String textA, textB, textC, textD;
    public final Group_Messages_List_Activity activity;

    public MessageInsertTask(Group_Messages_List_Activity activity, long secondsAgo, long durationSeconds,
                             String authorName, String avatarUrl, int authorId, String messageId, long timestamp,
                             int messageType, int flagsA, int flagsB, int flagsC, int flagsD, String textA,
                             String textB, String textC, String textD, int counter, String bodyText,
                             int index, int total) {
        this.activity = activity;
        this.secondsAgo = secondsAgo;
        this.durationSeconds = durationSeconds;
        this.authorName = authorName;
        this.avatarUrl = avatarUrl;
        this.authorId = authorId;
        this.messageId = messageId;
        this.timestamp = timestamp;
        this.messageType = messageType;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
        this.flagsD = flagsD;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.counter = counter;
        this.bodyText = bodyText;
        this.index = index;
        this.total = total;
    }

    @Override
    public void run() {
        Group_Messages_List_Activity a = activity;

        // the absolute time of the message
        long messageTime = System.currentTimeMillis() - (secondsAgo * 1000) + (durationSeconds * 1000);

        // filter the date to readable form
        Format formatter = new SimpleDateFormat("dd", Locale.getDefault());
        // The day-of-month formatter feeds the today and yesterday comparison, HH:mm gives the
        // shown time, and "dd MMMM" gives the date used for older messages.
        Format formatter2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Format formatter3 = new SimpleDateFormat("dd MMMM", Locale.getDefault());
        String currentday = formatter.format(System.currentTimeMillis());
        String messagesday = formatter.format(messageTime);
        String messagesTime = formatter2.format(messageTime);
        String messagesDate = formatter3.format(messageTime);
        String fullDate;
        // 172800000 ms is 48 hours, and only messages younger than that can be labelled today or
        // yesterday, by comparing day-of-month numbers. For example, current day 15 and message
        // day 14 give the yesterday string plus HH:mm.
        if (System.currentTimeMillis() - messageTime < 172800000) {
            if (Integer.parseInt(currentday) == Integer.parseInt(messagesday)) {
                fullDate = a.getResources().getString(R.string.today) + " " + messagesTime;
            } else if (Integer.parseInt(currentday) - Integer.parseInt(messagesday) == 1) {
                fullDate = a.getResources().getString(R.string.yesterday) + " " + messagesTime;
            } else {
                // A message under 48 hours old whose day number differs from today's by anything
                // other than 0 or 1 falls back to the full date form.
                fullDate = messagesDate + " " + a.getResources().getString(R.string.at2) + " " + messagesTime;
            }
        } else {
            fullDate = messagesDate + " " + a.getResources().getString(R.string.at2) + " " + messagesTime;
        }

        if (a.upDirection == 0) {
            String listAuthorName = authorName;
            // An empty author name is replaced by the unknown-user string before the item is
            // built.
            if (listAuthorName.equals("")) {
                listAuthorName = a.getResources().getString(R.string.unknown_user);
            }
            Group_Messages_List_Activity.messageItems.add(a.new GroupMessageItem(fullDate, listAuthorName, // the latter is username
                    avatarUrl, authorId, messageId, timestamp, String.valueOf(timestamp), messageType, flagsA, flagsB,
                    flagsC, flagsD, textA, textB, textC, textD, counter, bodyText));
            ConcatAdapter concatAdapter = new ConcatAdapter(a.headerAdapter, a.messagesAdapter);
            // Setting a new adapter makes the RecyclerView rebind the whole list, so each added
            // message shows without a separate notify call.
            a.recyclerView.setAdapter(concatAdapter);
        } else {
            // Inserting at size() appends to the end, the same as add without an index.
            int index2 = Group_Messages_List_Activity.messageItems.size();
            String listAuthorName = authorName;
            if (listAuthorName.equals("")) {
                listAuthorName = a.getResources().getString(R.string.unknown_user);
            }
            Group_Messages_List_Activity.messageItems.add(index2, a.new GroupMessageItem(fullDate, listAuthorName, // the latter is username
                    avatarUrl, authorId, messageId, timestamp, String.valueOf(timestamp), messageType, flagsA, flagsB,
                    flagsC, flagsD, textA, textB, textC, textD, counter, bodyText));
        }

        // notify on the last message
        if (index == total - 1) {
            // insert the whole new page in one update
            if (a.upDirection == 1) {
                // The inserted range comes from the activity's lastPage and unusedCount fields,
                // not from this task's index or total.
                a.messagesAdapter.notifyItemRangeInserted(a.lastPage, a.unusedCount);
            }
            // The last message's id, parsed as an integer, becomes endMessage. A non-numeric id
            // throws NumberFormatException here, before isLoadingMessages is cleared.
            a.endMessage = Integer.parseInt(messageId);
            // allow the list to be refreshed again
            a.isLoadingMessages = false;
        }
    }
}
