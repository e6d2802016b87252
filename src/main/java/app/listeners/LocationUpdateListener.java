package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.Objects;

import tat.example.ildar.seer.Main_Activity;

/**
 * Starts location updates once the earlier step succeeds.
 */
public final class LocationUpdateListener implements C2.e_2 {
    public final Main_Activity activity;

    public LocationUpdateListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        Main_Activity act = activity;
        // Either fine or coarse permission is enough; with neither, nothing happens.
        if (D.a_2.a(act, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                D.a_2.a(act, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            // Updates arrive on the calling thread's looper, which must exist or this throws.
            Looper looper = Looper.myLooper();
            Objects.requireNonNull(looper);
            act.locationClient.e(act.locationRequest, act.locationCallback, looper);
            act.onLocationUpdatesRequested();
        }
    }
}
