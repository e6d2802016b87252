/*
 * On click, plays the click sound and makes the messages activity's progress bar visible. Nothing
 * in this listener hides the bar again.
 */
package app.listeners2;

import android.view.View;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Messages_List_Activity;

public final class ShowProgressClickListener implements View.OnClickListener {

    public final City_Messages_List_Activity.MessagesAdapter messageHolder;

    public final City_Messages_List_Activity.Message2 messageItem;

    public ShowProgressClickListener(City_Messages_List_Activity.MessagesAdapter messagesAdapter, City_Messages_List_Activity.Message2 message) {
        this.messageHolder = messagesAdapter;
        this.messageItem = message;
    }

    @Override
    public final void onClick(View view) {
        City_Messages_List_Activity.MessagesAdapter messagesAdapter = this.messageHolder;
        messagesAdapter.getClass();
        ArrayList MessageItemsList = City_Messages_List_Activity.cachedMessages;

        City_Messages_List_Activity activity2 = messagesAdapter.activity;

        activity2.playSound();

        // onClick runs on the UI thread, so the bar can be shown directly without posting.
        activity2.progressBar.setVisibility(View.VISIBLE);

        City_Messages_List_Activity.Message2 item2 = this.messageItem;
        String messageId = item2.messageId;
    }
}
