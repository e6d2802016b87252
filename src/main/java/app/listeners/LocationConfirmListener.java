/*
 * Confirms the location dialog and starts the main screen's location-based work in a fixed order.
 * First comes an optional notification-permission request, then an address lookup and map update
 * for the current position. Next are a one-time startup request and a push-token retry, and
 * finally finishLocationSetup.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.maps.model.LatLng;

import tat.example.ildar.seer.Main_Activity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Listener подтверждения в диалоге местоположения. */
public final class LocationConfirmListener implements DialogInterface.OnClickListener {
    public final Main_Activity activity;

    public LocationConfirmListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33), so on older
        // versions this step is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int static_brute_nums = Main_Activity.bruteNums;
            final String PERM = android.Manifest.permission.POST_NOTIFICATIONS;
            if (ContextCompat.checkSelfPermission(activity, PERM) != PackageManager.PERMISSION_GRANTED) {
                if (!activity.isFinishing())
                    ActivityCompat.requestPermissions(activity, new String[]{PERM}, 2);
            }
        }
        activity.statusText.setText("          ");
        Main_Activity.AddressLookup lookup = activity.new AddressLookup();
        LatLng latLng = activity.getCurrentLatLng();
        double longitude = activity.getCurrentLatLng().longitude;
        Main_Activity.AddressLookup.start(lookup, latLng.latitude, longitude);
        activity.updateForLocation(activity.getCurrentLatLng(), activity.mapState, activity.filterMode, activity.filterValue);
        // startupRequested is set before the launch, so later confirmations with a non-zero
        // startupMode do not start a second StartupRequest.
        if (activity.startupMode != 0 && !activity.startupRequested) {
            activity.startupRequested = true;
            Main_Activity.StartupRequest.launch(activity.new StartupRequest());
        }
        // Until UserTokenCompleteListener stores a non-empty token and sets tokenReceived, each
        // confirmation counts one more attempt and asks for the token again.
        if (!activity.tokenReceived) {
            activity.tokenAttempts++;
            activity.requestPushToken();
        }
        activity.finishLocationSetup();
    }
}
