/*
 * Dialog click handler holding a map position and zoom. It takes the point name from
 * pointNameEdit, or an empty string when the field is blank, saves the point through savePoint
 * with true as the last argument, and cancels the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import tat.example.ildar.seer.Main_Activity;

public final class MapPointClickListener implements DialogInterface.OnClickListener {

    public final Main_Activity activity;
    public final double lat;
    public final double lng;
    public final int zoom;

    public MapPointClickListener(Main_Activity activity, double lat, double lng, int zoom) {
        this.activity = activity;
        this.lat = lat;
        this.lng = lng;
        this.zoom = zoom;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.playSound();
        if (activity.pointNameEdit.getText().toString().length() > 0) {
            activity.pointName = activity.pointNameEdit.getText().toString();
        } else {
            activity.pointName = "";
        }
        activity.savePoint(lat, lng, zoom, true);
        dialog.cancel();
    }
}
