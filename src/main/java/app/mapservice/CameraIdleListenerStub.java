/*
 * Turns each camera-move-start event into updates on the shared Main_Activity, which it reaches
 * through the MainActivityCallback subclass; the class keeps no state of its own. A user gesture
 * resets the activity's mode fields. The camera target is rounded and stored as the current
 * center. When that center is more than 35000, as Main_Activity.distanceBetween measures it, from
 * the last recorded point, the zone check and zone alert tasks may start for the new center.
 */
package app.mapservice;

import com.google.android.gms.maps.GoogleMap;

import app.listeners.MainActivityCallback;
import tat.example.ildar.seer.Main_Activity;

/**
 * Receives the map's camera-move-started callbacks with their int reason; MainActivityCallback,
 * the listener the map screen registers, extends it.
 */
public abstract class CameraIdleListenerStub implements GoogleMap.OnCameraMoveStartedListener
{
    /**
     * The method is final, so every subclass sends camera-move starts through the single handler
     * below.
     */
    @Override
    public final void onCameraMoveStarted(final int reason) {
        handleCameraMove(reason);
    }

    private void handleCameraMove(final int reason) {
        // This cast works only for MainActivityCallback instances. Any other subclass gets a
        // ClassCastException, which the catch below does not handle.
        final MainActivityCallback mainActivityCallback = (MainActivityCallback) this;
        Main_Activity activity = mainActivityCallback.activity;
        try {
            // Reason 1 is GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE, so only user
            // gestures enter this block, and only while modeState is not 1.
            if (reason == 1 && activity.modeState != 1) {
                activity.modeChanged = true;
                activity.modeState = 1;
                activity.modeButton.setBackgroundResource(2131231026);
                activity.modeEnabled = false;
                activity.modeState = 2;
                activity.modeCounter = 0;
            }
            // On the first move moveCount becomes 1, and the auto-load check below needs it to be
            // above zero.
            if (activity.firstCameraMove) {
                activity.firstCameraMove = false;
                activity.moveCount = 1;
            }
            // Map center rounded to five decimal places
            activity.centerLatitude = Math.round(activity.map.getCameraPosition().target.latitude * 100000.0) / 100000.0;
            // The longitude is rounded the same way as the latitude: 49.1234567 times 100000 is
            // 4912345.67, which rounds to 4912346 and divides back to 49.12346.
            activity.centerLongitude = Math.round(activity.map.getCameraPosition().target.longitude * 100000.0) / 100000.0;
            // A last latitude of 0.0 means no point has been recorded yet. Seeding it with the
            // current center makes the first distance 0, so nothing loads on that move.
            if (activity.lastLatitude == 0.0) {
                activity.lastLatitude = activity.centerLatitude;
                activity.lastLongitude = activity.centerLongitude;
            }
            // Once the center is far enough from the last recorded point, the tasks run again for the new center
            if (Main_Activity.distanceBetween(activity.centerLatitude, activity.centerLongitude, activity.lastLatitude, activity.lastLongitude) > 35000) {
                if (activity.autoLoad) {
                    // While a load is running the tasks are skipped, but the last point below
                    // still moves to this center. The next start then needs another full 35000 of
                    // travel.
                    if (!activity.loading && activity.moveCount > 0) {
                        Main_Activity.ZoneCheckTask.start(activity.new ZoneCheckTask(), activity.centerLatitude, activity.centerLongitude);
                        Main_Activity.ZoneAlertTask.start(activity.new ZoneAlertTask(), activity.centerLatitude, activity.centerLongitude);
                    }
                    ++activity.moveCount;
                }
                activity.lastLatitude = activity.centerLatitude;
                activity.lastLongitude = activity.centerLongitude;
            }
        }
        catch (NullPointerException ex) {}
    }
}
