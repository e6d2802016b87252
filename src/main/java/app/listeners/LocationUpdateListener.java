/*
 * Success callback that starts periodic location updates on the main activity. Updates start only
 * if fine or coarse location permission is granted. It then registers the activity's shared
 * request and callback with its location client, and tells the activity through
 * onLocationUpdatesRequested.
 */
package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.Objects;

import tat.example.ildar.seer.Main_Activity;
import androidx.core.content.ContextCompat;
import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationUpdateListener implements OnSuccessListener<Object> {
    public final Main_Activity activity;

    public LocationUpdateListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        Main_Activity act = activity;
        // Either permission is enough, so coarse-only grants still start updates. With neither
        // granted, the callback does nothing.
        if (ContextCompat.checkSelfPermission(act, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(act, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            Looper looper = Looper.myLooper();
            // Updates are delivered on the current thread's Looper; a thread without one fails
            // here with NullPointerException instead of registering.
            Objects.requireNonNull(looper);
            act.locationClient.requestLocationUpdates(act.locationRequest, act.locationCallback, looper);
            act.onLocationUpdatesRequested();
        }
    }
}
