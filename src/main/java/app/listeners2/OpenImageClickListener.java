/*
 * Serves as the click listener for two kinds of target, chosen by action. With action 0 the target
 * is the comments activity, and the click opens the message's large image in Open_Image_Activity.
 * Any other action passes the target and the clicked view to SwitchView.a.
 */
package app.listeners2;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.yandex.div.internal.widget.SwitchView;

import java.util.ArrayList;

import tat.example.ildar.seer.Open_Image_Activity;
import tat.example.ildar.seer.cities.City_Comments_List_Activity;

public final class OpenImageClickListener
        implements View.OnClickListener {

    /**
     * Cast to a concrete type in onClick, so it must match the action or the cast throws.
     */
    public final KeyEvent.Callback target;

    public final int action;

    public OpenImageClickListener(KeyEvent.Callback callback, int action) {
        this.action = action;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (this.action) {
            case 0:
                ArrayList arrayList = City_Comments_List_Activity.commentList;
                City_Comments_List_Activity city_Comments_List_Activity = (City_Comments_List_Activity) this.target;

                city_Comments_List_Activity.playSound();
                intent = new Intent(city_Comments_List_Activity, Open_Image_Activity.class);
                // The URL is imageBaseUrl followed by images/messages/large/, the message id and
                // .jpg. For example, base B/ and id 42 give B/images/messages/large/42.jpg.
                intent.putExtra("image_url", city_Comments_List_Activity.imageBaseUrl + "images/messages/large/" + city_Comments_List_Activity.messageId + ".jpg");
                city_Comments_List_Activity.startActivity(intent);
                break;
            default:
                SwitchView.a((SwitchView) this.target, view);
        }
    }
}
