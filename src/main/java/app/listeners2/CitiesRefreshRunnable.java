/*
 * Adds one city, built from the given index, coordinates and text, to the static city list of a
 * Cities_List_Activity and sets the list view's adapter again so the new row shows. The activity's
 * loadDirection picks the mode. With 0, the first runnable of a load empties the list before
 * adding. With 1, cities are appended and position and total are used to keep the scroll spot
 * across the batch.
 */
package app.listeners2;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.Cities_List_Activity;

public final class CitiesRefreshRunnable implements Runnable {
    public final Cities_List_Activity activity;
    public final int index;
    public final double latitude;
    public final double longitude;
    public final String text;
    public final int position;
    public final int total;

    public CitiesRefreshRunnable(Cities_List_Activity activity, int index, double latitude, double longitude, String text, int position, int total) {
        this.activity = activity;
        this.index = index;
        this.latitude = latitude;
        this.longitude = longitude;
        this.text = text;
        this.position = position;
        this.total = total;
    }

    @Override
    public final void run() {
        Cities_List_Activity t = this.activity;
        int direction = t.loadDirection;
        ArrayList cities = Cities_List_Activity.cities;

        // direction 0: clear the list once, then append; direction 1: append and restore the scroll position
        if (direction == 0) {
            // citiesHandled guards the clear, so only the first direction-0 runnable wipes the old
            // cities. Nothing in this class sets the flag back to false.
            if (!t.citiesHandled) {
                t.citiesHandled = true;
                cities.clear();
                t.listView.setAdapter(t.adapter);
            }

            cities.add(new Cities_List_Activity.City(this.index, this.latitude, this.longitude, this.text));
            // Setting the adapter after each add redraws the list from the top, which is why
            // direction 1 saves and restores the scroll position.
            t.listView.setAdapter(t.adapter);
        } else if (direction == 1) {
            // For a batch with total 3, the runnable at position 0 saves the first visible row
            // into offset and the one at position 2 scrolls back to it. With total 1, both happen
            // in the same run.
            if (this.position == 0) {
                t.offset = t.listView.getFirstVisiblePosition();
            }

            cities.add(new Cities_List_Activity.City(this.index, this.latitude, this.longitude, this.text));
            t.listView.setAdapter(t.adapter);

            if (this.position == this.total - 1) {
                t.listView.setSelection(t.offset);
            }
        }
    }
}
