/*
 * Opens the full-size image of a city message. It plays the adapter's activity sound, builds the
 * large image URL from the message's base URL and id, and starts the image viewer with that URL as
 * the image_url extra.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import tat.example.ildar.seer.Open_Image_Activity;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;

public final class MessageImageClickListener implements View.OnClickListener {

    public final City_Messages_List_Activity.MessagesAdapter holder;
    public final City_Messages_List_Activity.Message2 item;

    public MessageImageClickListener(City_Messages_List_Activity.MessagesAdapter holder, City_Messages_List_Activity.Message2 item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        City_Messages_List_Activity.MessagesAdapter adapter = this.holder;
        ArrayList messages = City_Messages_List_Activity.cachedMessages;
        City_Messages_List_Activity activity = adapter.activity;
        activity.playSound();
        Intent intent = new Intent(activity, Open_Image_Activity.class);
        // The parts are joined as they are, so base B and message id 42 give B followed by
        // "images/messages/large/42.jpg". The base therefore needs its trailing slash.
        intent.putExtra("image_url", this.item.imageBaseUrl + "images/messages/large/" + this.item.messageId + ".jpg");
        activity.startActivity(intent);
    }
}
