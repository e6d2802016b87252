package app.listeners;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;

import tat.example.ildar.seer.Main_Activity;

/**
 * Handles the result of the location settings check.
 */
public final class LocationSettingsListener implements C2.c_2<v2.e_2> {
    public final Main_Activity activity;

    public LocationSettingsListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<v2.e_2> task) {
        Main_Activity act = activity;
        try {
            v2.e_2 response = task.i(ApiException.class);
            if (response != null) {
                // Any non-null response starts location requests right away.
                act.requestLocation();
            }
        } catch (ApiException exception) {
            // Only the resolution-required status gets a prompt; other failures are dropped
            // without notice.
            switch (exception.b.b) {
                case CommonStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        ((ResolvableApiException) exception).a(act);
                    } catch (IntentSender.SendIntentException | ClassCastException ignored) {
                    }
            }
        }
    }
}
