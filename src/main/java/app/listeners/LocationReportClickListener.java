/*
 * Reports a map point picked in a dialog: it reads two string resources, hands them with the
 * stored point's coordinates to reportLocation on the main activity, and then dismisses the dialog
 * it was built with.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;

import tat.example.ildar.seer.Main_Activity;

public final class LocationReportClickListener implements View.OnClickListener {
    public final Main_Activity activity;
    public final AlertDialog dialog;
    public final LatLng location;
    public LocationReportClickListener(Main_Activity activity, LatLng location, AlertDialog dialog) {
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
        String title = activity.getResources().getString(2131886372);
        String message = activity.getResources().getString(2131886385);
        // Latitude and longitude come from the point; the first argument is a fixed 30.
        activity.reportLocation(30, latitude, location.longitude, title, message);
        // Dismissal comes after the report call, so an exception thrown by reportLocation would
        // leave the dialog open.
        dialog.dismiss();
    }
}
