/*
 * Receives the result of a location-settings check for the main activity. If the settings already
 * satisfy the request, it starts location updates through requestLocation. If they can be fixed by
 * the user, it opens the resolution screen instead. Any other failure ends the callback silently.
 */
package app.listeners;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

import tat.example.ildar.seer.Main_Activity;
import com.google.android.gms.tasks.OnCompleteListener;

public final class LocationSettingsListener implements OnCompleteListener<LocationSettingsResponse> {
    /** Request code of the settings-resolution screen; Main_Activity.onActivityResult gets it back. */
    public static final int REQUEST_CHECK_SETTINGS = 3;
    public final Main_Activity activity;

    public LocationSettingsListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<LocationSettingsResponse> task) {
        Main_Activity act = activity;
        try {
            // getResult(ApiException.class) rethrows the task's failure as ApiException when it is
            // of that type, which routes settings problems into the catch below.
            LocationSettingsResponse response = task.getResult(ApiException.class);
            if (response != null) {
                act.requestLocation();
            }
        } catch (ApiException exception) {
            // Only RESOLUTION_REQUIRED is acted on; every other status code falls through with no
            // action.
            switch (exception.getStatusCode()) {
                case CommonStatusCodes.RESOLUTION_REQUIRED:
                    // The cast fails if the exception is not resolvable, and the send can fail.
                    // Both are swallowed, so location simply stays off.
                    try {
                        ((ResolvableApiException) exception).startResolutionForResult(act, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException | ClassCastException ignored) {
                    }
            }
        }
    }
}
