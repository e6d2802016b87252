/*
 * Location callback that stores the newest fix from each batch in activity.location and then calls
 * onLocationUpdated.
 */
package tat.example.ildar.seer;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.List;

public final class Main_Activity$4 extends LocationCallback {
    public final Main_Activity activity;

    public Main_Activity$4(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        super.onLocationResult(result);
        List<Location> locations = result.getLocations();
        // getLocations lists fixes oldest first, so the last one is the newest. An empty batch
        // sets location to null before onLocationUpdated runs.
        this.activity.location = locations.isEmpty() ? null : locations.get(locations.size() - 1);
        this.activity.onLocationUpdated();
    }
}
