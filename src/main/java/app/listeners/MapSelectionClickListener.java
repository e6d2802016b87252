package app.listeners;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import tat.example.ildar.seer.Main_Activity;

/**
 * Same as the location-option listener, but the marker type is 45 and the second text uses another
 * string resource.
 */
public final class MapSelectionClickListener implements View.OnClickListener {

    public final Main_Activity activity;
    public final LatLng location;
    public final androidx.appcompat.app.b_2 dialog;

    public MapSelectionClickListener(Main_Activity activity, LatLng loc, androidx.appcompat.app.b_2 dlg) {
        this.activity = activity;
        this.location = loc;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        activity.addMarker(
                45,
                location.b,
                location.c,
                activity.getResources().getString(2131886372),
                activity.getResources().getString(2131886392)
        );
        // Closed after the marker is added.
        dialog.dismiss();
    }
}
