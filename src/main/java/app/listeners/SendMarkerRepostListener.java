/*
 * Row listener from the marker options dialog. It sends a type 40 marker request for its LatLng,
 * with the data title and the information request description, then closes that dialog.
 * Main_Activity.sendMarkerRequest does the sending.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import androidx.appcompat.app.AlertDialog;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;

public final class SendMarkerRepostListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Main_Activity activity;
    public final LatLng location;

    public SendMarkerRepostListener(Main_Activity main_Activity, LatLng latLng, AlertDialog alertDialog) {
        this.activity = main_Activity;
        this.location = latLng;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = Main_Activity.defaultState;
        Main_Activity main_Activity = this.activity;
        main_Activity.getClass();
        LatLng latLng = this.location;
        // Type 40 pairs with the information texts, matching what RepostMarkerClickListener picks
        // for 40 and 45. SendMarkerReportListener uses 42 instead.
        main_Activity.sendMarkerRequest(40, latLng.latitude, latLng.longitude, this.activity.getResources().getString(R.string.title_marker_data), this.activity.getResources().getString(R.string.marker_information_request));
        // The dismiss runs only after the request call returns, so if that call throws, the dialog
        // stays on screen.
        this.dialog.dismiss();
    }
}
