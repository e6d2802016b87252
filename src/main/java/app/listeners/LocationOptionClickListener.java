/*
 * View click handler bound to one map point and its dialog. It calls Main_Activity.addMarker with
 * 80 as the first argument, the stored latitude and longitude and two string resources, then
 * dismisses the dialog.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import tat.example.ildar.seer.Main_Activity;
import androidx.appcompat.app.AlertDialog;

public final class LocationOptionClickListener implements View.OnClickListener {

    public final Main_Activity activity;
    public final LatLng location;
    public final AlertDialog dialog;

    public LocationOptionClickListener(Main_Activity activity, LatLng loc, AlertDialog dlg) {
        this.activity = activity;
        this.location = loc;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        activity.addMarker(
                80,
                location.latitude,  // lat
                location.longitude,  // lng
                activity.getResources().getString(2131886372),
                activity.getResources().getString(2131886390)
        );
        dialog.dismiss();
    }
}
