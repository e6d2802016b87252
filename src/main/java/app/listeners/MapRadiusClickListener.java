/*
 * Passes the stored point's coordinates with 50 and true to the main activity's moveCamera when a
 * dialog option is tapped, then hides the overlay and dismisses the dialog.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;

import tat.example.ildar.seer.Main_Activity;

public final class MapRadiusClickListener implements View.OnClickListener {

    public final Main_Activity activity;
    public final AlertDialog dialog;
    public final LatLng location;
    public MapRadiusClickListener(Main_Activity activity, LatLng location, AlertDialog dialog) {
        this.activity = activity;
        this.location = location;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        int requestCode = Main_Activity.REQUEST_CODE;
        Main_Activity activity = this.activity;
        LatLng location = this.location;
        double latitude = location.latitude;
        double longitude = location.longitude;
        // The point's latitude and longitude are passed; the final true is passed as is.
        activity.moveCamera(latitude, longitude, 50, true);
        // The overlay is hidden only after the camera call, and the dialog is closed last.
        activity.hideOverlay();
        dialog.dismiss();
    }
}
