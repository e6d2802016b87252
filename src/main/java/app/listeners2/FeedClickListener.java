/*
 * Click handler shared by two screens, chosen by kind. Kind 0 plays the click sound on a
 * Cities_List_Activity and opens Feed_Posts_List_Activity, passing the server plus the activity's
 * latitude and longitude. Any other kind, on a Group_Create_Message_Activity, runs
 * deleteMessage(1) on a new DeleteMessageTask and then calls setLoading(false).
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.Cities_List_Activity;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.groups.Group_Create_Message_Activity;
import androidx.appcompat.app.AppCompatActivity;

public final class FeedClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity target;

    public FeedClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity self = this.target;
        switch (kind) {
            case 0:
                // reading the static list makes sure the activity class is initialised
                ArrayList cities = Cities_List_Activity.cities;
                Cities_List_Activity t = (Cities_List_Activity) self;
                t.playClickSound();

                Intent intent = new Intent(t, Feed_Posts_List_Activity.class);
                intent.putExtra("server", t.server);
                // The coordinates travel as strings from String.valueOf, so a latitude of 55.79
                // becomes the extra "55.79".
                intent.putExtra("lat", String.valueOf(t.latitude));
                intent.putExtra("lon", String.valueOf(t.longitude));
                t.startActivity(intent);
                return;
            default:
                int result = Group_Create_Message_Activity.DEFAULT_VALUE;
                Group_Create_Message_Activity member = (Group_Create_Message_Activity) self;
                // DeleteMessageTask is an inner class, so it is created through the activity
                // instance with member.new.
                Group_Create_Message_Activity.DeleteMessageTask deleteTask = member.new DeleteMessageTask();
                deleteTask.deleteMessage(1);
                member.setLoading(false);
        }
    }
}
