/*
 * View click handler bound to one LatLng and its dialog. It calls Main_Activity.addMarker with 45
 * as the first argument, the stored latitude and longitude and two string resources, then
 * dismisses the dialog; it follows the same flow as LocationOptionClickListener with a different
 * number and second string.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import tat.example.ildar.seer.Main_Activity;
import androidx.appcompat.app.AlertDialog;

public final class MapSelectionClickListener implements View.OnClickListener {

    public final Main_Activity activity;
    public final LatLng location;
    public final AlertDialog dialog;

    public MapSelectionClickListener(Main_Activity activity, LatLng loc, AlertDialog dlg) {
        this.activity = activity;
        this.location = loc;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        activity.addMarker(
                45,
                location.latitude,
                location.longitude,
                activity.getResources().getString(2131886372),
                activity.getResources().getString(2131886392)
        );
        dialog.dismiss();
    }
}
