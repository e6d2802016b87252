/*
 * Configures the map once it is ready and hands it to the main activity. The callback stores the
 * map on the activity, turns off the built-in controls, buildings and indoor maps, and centres the
 * camera on a fixed start point at the activity's zoom. It applies the raw style resource, and may
 * restore a saved place, turn on traffic and install the camera, marker and click listeners.
 */
package app.listeners;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;

public final class MapReadyListener implements OnMapReadyCallback {
    public final Main_Activity activity;

    public MapReadyListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Main_Activity act = activity;
        // Stored first because every later step, and the activity itself, reaches the map through
        // act.map.
        act.map = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        act.map.getUiSettings().setCompassEnabled(false);
        act.map.getUiSettings().setMyLocationButtonEnabled(false);
        act.map.setBuildingsEnabled(false);
        act.map.setIndoorEnabled(false);

        LatLng tat = new LatLng(45.517423, 71.209416);
        // moveCamera jumps without animation, so the fixed coordinates are the view shown until a
        // saved place or a later camera move replaces it.
        act.map.moveCamera(CameraUpdateFactory.newLatLngZoom(tat, act.zoom));
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(act, R.raw.styles));
        // Restore the saved place and its marker
        if (act.hasSavedPlace) {
            // Uses the saved coordinates both for showPlace and for a plain marker kept in
            // act.marker, so the activity can later reach or remove that marker.
            LatLng adr = new LatLng(act.savedLatitude, act.savedLongitude);
            act.showPlace(adr, act.placeLabel, act.zoom, act.placeStyle);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(adr);
            act.marker = act.map.addMarker(markerOptions);
        }
        // Turn on the traffic layer only when location is enabled.
        if (act.locationEnabled) {
            act.map.setTrafficEnabled(true);
        }

        // Listeners are attached last, after the start position and any saved place are set. The
        // camera moves made above therefore do not reach them.
        act.map.setOnCameraMoveStartedListener(new MainActivityCallback(act));
        act.map.setOnCameraIdleListener(new MainActivityCallbackB(act));
        act.map.setOnMarkerClickListener(new UserTokenCompleteListener(act));
        act.map.setOnMapClickListener(new MainActivityCallbackC(act));
        act.map.setOnMapLongClickListener(new ActivationWaitCallback(act));
    }
}
