/*
 * Opens a message screen when a list row is tapped, and one handler class serves two lists chosen
 * by kind. Kind 0 treats the adapter as the cities list adapter and the item as a City, then
 * starts the city messages screen with that city's coordinates. Any other kind treats them as the
 * groups adapter and a GroupItem, then starts the group messages screen with the group id and the
 * groups activity's own coordinates. Both paths play the owning activity's click sound first and
 * pass a server value through.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.Cities_List_Activity;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.groups.Groups_List_Activity;

public final class ItemClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 is the city list and every other value is the group list.
     * The adapter and item must have the matching types, or the casts throw ClassCastException.
     */
    public final int kind;
    public final ArrayAdapter adapter;
    public final Object item;

    public ItemClickHandler(ArrayAdapter adapter, Object item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Object item = this.item;
        ArrayAdapter adapter = this.adapter;
        switch (this.kind) {
            case 0:
                Cities_List_Activity.CityListAdapter cityAdapter = (Cities_List_Activity.CityListAdapter) adapter;
                ArrayList cities = Cities_List_Activity.cities;
                Cities_List_Activity citiesActivity = cityAdapter.activity;
                citiesActivity.playClickSound();
                Cities_List_Activity.City city = (Cities_List_Activity.City) item;
                double latitude = city.latitude;
                Intent cityIntent = new Intent(citiesActivity, City_Messages_List_Activity.class);
                cityIntent.putExtra("server", citiesActivity.server);
                // Coordinates travel as strings, so a latitude of 55.5 becomes the extra "55.5".
                cityIntent.putExtra("lat", String.valueOf(latitude));
                cityIntent.putExtra("lon", String.valueOf(city.longitude));
                // The pay status is forwarded to the next screen under the key paystatus.
                cityIntent.putExtra("paystatus", citiesActivity.payStatus);
                citiesActivity.startActivity(cityIntent);
                return;
            default:
                Groups_List_Activity.GroupsAdapter groupsAdapter = (Groups_List_Activity.GroupsAdapter) adapter;
                ArrayList groupItems = Groups_List_Activity.groupItems;
                Groups_List_Activity groupsActivity = groupsAdapter.activity;
                groupsActivity.playClickSound();
                // The flag is set on the groups activity before the new screen starts, so it is
                // already true when that activity resumes.
                groupsActivity.needsRefresh = true;
                String groupId = ((Groups_List_Activity.GroupItem) item).groupId;
                Intent intent = new Intent(groupsActivity, Group_Messages_List_Activity.class);
                intent.putExtra("server", groupsActivity.serverType);
                intent.putExtra("groupid", groupId);
                // The group branch sends the list activity's position, not a position taken from
                // the tapped group.
                intent.putExtra("lat", String.valueOf(groupsActivity.latitude));
                intent.putExtra("lon", String.valueOf(groupsActivity.longitude));
                groupsActivity.startActivity(intent);
        }
    }
}
