/*
 * Registers a HashTagMapReadyCallback for the hash-tag map activity with the given map fragment,
 * so map setup runs when the map is ready.
 */
package app.listeners3;

import com.google.android.gms.maps.SupportMapFragment;

import tat.example.ildar.seer.groups.Group_HashTag_Map_Activity;

public final class MapInitRunnable implements Runnable {
    public final Group_HashTag_Map_Activity activity;
    public final SupportMapFragment mapFragment;

    public MapInitRunnable(Group_HashTag_Map_Activity group_HashTag_Map_Activity, SupportMapFragment supportMapFragment) {
        this.activity = group_HashTag_Map_Activity;
        this.mapFragment = supportMapFragment;
    }

    @Override
    public final void run() {
        int count = Group_HashTag_Map_Activity.DEFAULT_COUNT;
        Group_HashTag_Map_Activity group_HashTag_Map_Activity = this.activity;
        group_HashTag_Map_Activity.getClass();
        // The callback keeps only the activity and writes the map into it, so it must be created
        // for the same activity that owns the fragment.
        HashTagMapReadyCallback hashTagMapReadyCallback = new HashTagMapReadyCallback(group_HashTag_Map_Activity);
        SupportMapFragment supportMapFragment = this.mapFragment;
        // Throws NullPointerException here if the fragment is null, before any callback is
        // registered.
        supportMapFragment.getClass();
        // The map is handed over asynchronously in HashTagMapReadyCallback.onMapReady.
        supportMapFragment.getMapAsync(hashTagMapReadyCallback);
    }
}
