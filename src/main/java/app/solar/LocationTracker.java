/*
 * Keeps one process-wide LocationTracker holding the application context, the system
 * LocationManager, and a FixState whose hasFix and lastTime start at false and 0.
 */
package app.solar;

import android.content.Context;
import android.location.LocationManager;

public final class LocationTracker {
    public static LocationTracker instance;
    public final Context context;
    public final FixState locationFixState = new FixState();
    public final LocationManager locationManager;

    public static final class FixState {
        public boolean hasFix;
        public long lastTime;
    }

    public LocationTracker(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    /**
     * Only the first call builds the instance; later calls return that instance and ignore their
     * context argument. Storing the application context keeps the singleton from holding on to an
     * activity.
     */
    public static LocationTracker getInstance(Context context) {
        if (instance == null) {
            context = context.getApplicationContext();
            instance = new LocationTracker(context, (LocationManager) context.getSystemService("location"));
        }
        return instance;
    }
}
