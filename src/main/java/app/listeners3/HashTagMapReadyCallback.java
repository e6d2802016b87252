/*
 * Sets up the map once Google Maps hands it over. It stores the map on the activity, turns off the
 * zoom controls, compass, my-location button, 3D buildings and indoor maps, and centres the camera
 * on the activity's coordinates. When controlMode is set, it places a marker at that point.
 * Finally it turns on the traffic layer and applies a style from a raw resource.
 */
package app.listeners3;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import tat.example.ildar.seer.groups.Group_HashTag_Map_Activity;

public final class HashTagMapReadyCallback implements OnMapReadyCallback {
    public final Group_HashTag_Map_Activity activity;

    public HashTagMapReadyCallback(Group_HashTag_Map_Activity group_HashTag_Map_Activity) {
        this.activity = group_HashTag_Map_Activity;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        Group_HashTag_Map_Activity group_HashTag_Map_Activity = this.activity;
        // Stored first because every later step goes through the activity's mapController field.
        group_HashTag_Map_Activity.mapController = map;
        map.getUiSettings().setZoomControlsEnabled(false);
        group_HashTag_Map_Activity.mapController.getUiSettings().setCompassEnabled(false);
        group_HashTag_Map_Activity.mapController.getUiSettings().setMyLocationButtonEnabled(false);
        group_HashTag_Map_Activity.mapController.setBuildingsEnabled(false);
        group_HashTag_Map_Activity.mapController.setIndoorEnabled(false);
        // The coordinates are held as strings. Double.parseDouble throws NumberFormatException on
        // text that is not a number and NullPointerException on null, which would stop the setup
        // here. For example, "55.79" parses to 55.79.
        double latitude = Double.parseDouble(group_HashTag_Map_Activity.latitude);
        double longitude = Double.parseDouble(group_HashTag_Map_Activity.longitude);
        // moveCamera jumps without animation, to zoom level 14.
        group_HashTag_Map_Activity.mapController.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 14.0f));
        // The marker is added only in controlMode, at the same point the camera centres on.
        if (group_HashTag_Map_Activity.controlMode) {
            GoogleMap markerMap = group_HashTag_Map_Activity.mapController;
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(latitude, longitude));
            markerMap.addMarker(markerOptions);
        }
        group_HashTag_Map_Activity.mapController.setTrafficEnabled(true);
        group_HashTag_Map_Activity.mapController.setMapStyle(MapStyleOptions.loadRawResourceStyle(group_HashTag_Map_Activity, 2131820553));
    }
}
