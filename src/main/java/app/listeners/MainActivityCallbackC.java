package app.listeners;

import tat.example.ildar.seer.Main_Activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class MainActivityCallbackC implements GoogleMap.OnMapClickListener {
    public final Main_Activity activity;

    /**
     * Holds the activity for the map-click listener.
     */
    public MainActivityCallbackC(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng point) {
        // A tapped point offers the marker options when it is near the user (DispatchRunnable2 mode 0).
        new DispatchRunnable2(activity, 0, point).run();
    }
}
