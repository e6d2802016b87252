/*
 * Passes the stored point's coordinates with 60 and true to the main activity's moveCamera, then
 * hides the overlay and dismisses the dialog that owns the button.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;

import tat.example.ildar.seer.Main_Activity;

public final class MapZoomClickListener implements View.OnClickListener {

    public final Main_Activity activity;
    public final AlertDialog dialog;
    public final LatLng location;
    public MapZoomClickListener(Main_Activity activity, LatLng location, AlertDialog dialog) {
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
        // Same call as MapRadiusClickListener and mode 0 of TermsAcceptClickListener, which pass
        // 50 and 70 in this position.
        activity.moveCamera(latitude, longitude, 60, true);
        activity.hideOverlay();
        dialog.dismiss();
    }
}
