/*
 * Plays the click sound and then starts the comments activity for the tapped message. The server,
 * the message id and the VIP status are passed as intent extras. reloadLikes is set on the
 * messages activity before the new activity starts.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;

public final class OpenCommentsFromMessagesListener implements View.OnClickListener {

    public final City_Messages_List_Activity.MessagesAdapter messageHolder;

    public final City_Messages_List_Activity.Message2 messageItem;

    public OpenCommentsFromMessagesListener(City_Messages_List_Activity.MessagesAdapter messagesAdapter, City_Messages_List_Activity.Message2 message) {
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
        // String.valueOf is applied to the message id, so the extra is always sent as a string.
        intent.putExtra("messageid", String.valueOf(item2.messageId));
        intent.putExtra("vipstatus", activity2.vipStatus);
        activity2.reloadLikes = true;
        activity2.startActivity(intent);
    }
}
