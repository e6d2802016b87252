package app.listeners3;

import com.google.android.gms.maps.model.LatLng;

import tat.example.ildar.seer.groups.Group_HashTag_Map_Activity;

/**
 * Sets up the map when it is ready and centres it on the activity's coordinates.
 */
public final class HashTagMapReadyCallback implements w2.d_2 {
    public final Group_HashTag_Map_Activity activity;

    public HashTagMapReadyCallback(Group_HashTag_Map_Activity group_HashTag_Map_Activity) {
        this.activity = group_HashTag_Map_Activity;
    }

    @Override
    public final void a(w2.b_2 map) {
        Group_HashTag_Map_Activity group_HashTag_Map_Activity = this.activity;
        // Stored first, since every later step goes through this field.
        group_HashTag_Map_Activity.mapController = map;
        map.g().d();
        group_HashTag_Map_Activity.mapController.g().b();
        group_HashTag_Map_Activity.mapController.g().c();
        group_HashTag_Map_Activity.mapController.i();
        group_HashTag_Map_Activity.mapController.j();
        // Both values must be numeric text; otherwise parseDouble throws NumberFormatException.
        double latitude = Double.parseDouble(group_HashTag_Map_Activity.latitude);
        double longitude = Double.parseDouble(group_HashTag_Map_Activity.longitude);
        // Camera on the point at zoom level 14.
        group_HashTag_Map_Activity.mapController.h(l0.d_2.f(new LatLng(latitude, longitude), 14.0f));
        // A marker is placed on the same point only when controlMode is set.
        if (group_HashTag_Map_Activity.controlMode) {
            w2.b_2 markerMap = group_HashTag_Map_Activity.mapController;
            y2.h markerOptions = new y2.h();
            markerOptions.b = new LatLng(latitude, longitude);
            markerMap.b(markerOptions);
        }
        group_HashTag_Map_Activity.mapController.r(true);
        // Applies a map style taken from a raw resource.
        group_HashTag_Map_Activity.mapController.k(y2.f_2.b(group_HashTag_Map_Activity, 2131820553));
    }
}
