package app.mapservice;

import com.google.android.gms.maps.GoogleMap;

import app.listeners.MainActivityCallbackB;
import tat.example.ildar.seer.Main_Activity;

/**
 * Receives the map's camera-idle callbacks and updates the activity's zoom state;
 * MainActivityCallbackB, the listener the map screen registers, extends it.
 */
public abstract class ZoomListenerStub implements GoogleMap.OnCameraIdleListener
{
    @Override
    public final void onCameraIdle() {
        final Main_Activity mainActivity = ((MainActivityCallbackB) this).activity;
        // Each callback stores the current zoom, but settings and detail mode change only while a
        // zoom change is pending.
        mainActivity.currentZoom = mainActivity.map.getCameraPosition().zoom;
        if (mainActivity.zoomChangePending) {
            mainActivity.saveIntSetting((int)mainActivity.currentZoom, "zoomlevel");
            mainActivity.zoomChangePending = false;
            // Zooming out to level 12 or below with many points switches the detailed mode off
            if (mainActivity.points != null && mainActivity.points.length > 5000 && mainActivity.currentZoom < mainActivity.previousZoom && mainActivity.map.getCameraPosition().zoom <= 12.0f && mainActivity.zoomedIn) {
                mainActivity.zoomedIn = false;
                mainActivity.detailLevel = 0;
                mainActivity.refresh();
            }
            // Zooming in past level 12 turns detailed mode on at level 19, and only once until it
            // is switched off again.
            if (mainActivity.currentZoom > mainActivity.previousZoom && mainActivity.map.getCameraPosition().zoom > 12.0f) {
                if (!mainActivity.zoomedIn) {
                    mainActivity.zoomedIn = true;
                    mainActivity.detailLevel = 19;
                    mainActivity.refresh();
                }
            }
            // previousZoom is updated only after both threshold checks, so those checks compare
            // against the zoom from before this change.
            if (mainActivity.currentZoom != mainActivity.previousZoom) {
                mainActivity.previousZoom = mainActivity.currentZoom;
            }
        }
    }
}
