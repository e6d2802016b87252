/*
 * Opens the comments screen for one message when its row element is tapped, after playing the
 * click sound. It passes the server, the message id as a string and the VIP status as extras. It
 * sets reloadLikes on the messages activity before starting the new activity.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;

public final class OpenCommentsClickListener implements View.OnClickListener {

    public final City_Messages_List_Activity.MessagesAdapter messageHolder;

    public final City_Messages_List_Activity.Message2 messageItem;

    public OpenCommentsClickListener(City_Messages_List_Activity.MessagesAdapter messagesAdapter, City_Messages_List_Activity.Message2 message) {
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

        City_Messages_List_Activity.Message2 item2 = this.messageItem;
        Intent intent = new Intent(activity2, City_Comments_List_Activity.class);

        intent.putExtra("server", activity2.server);// служебные данные
        intent.putExtra("messageid", String.valueOf(item2.messageId));
        intent.putExtra("vipstatus", activity2.vipStatus);
        // The flag is set before startActivity, so it is already true by the time this activity is
        // left for the comments screen.
        activity2.reloadLikes = true;
        activity2.startActivity(intent);
    }
}
