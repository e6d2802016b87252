package app.mapservice;

import android.os.Parcel;

import app.callbacks.CameraChangeCallback;
import app.internal.BinderStub;
import app.listeners.MainActivityCallbackB;
import tat.example.ildar.seer.Main_Activity;

/**
 * Receives camera-change callbacks and updates the activity's zoom state. Only transaction code 1
 * is handled; any other code returns false.
 */
public abstract class ZoomListenerStub extends BinderStub
{
    @Override
    public final boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2) {
        if (n != 1) {
            return false;
        }
        final Main_Activity mainActivity = ((MainActivityCallbackB) ((CameraChangeCallback) this).listener).activity;
        // Each callback stores the current zoom, but settings and detail mode change only while a
        // zoom change is pending.
        mainActivity.currentZoom = mainActivity.map.e().c;
        if (mainActivity.zoomChangePending) {
            mainActivity.saveIntSetting((int)mainActivity.currentZoom, "zoomlevel");
            mainActivity.zoomChangePending = false;
            // Zooming out to level 12 or below with many points switches the detailed mode off
            if (mainActivity.points != null && mainActivity.points.length > 5000 && mainActivity.currentZoom < mainActivity.previousZoom && mainActivity.map.e().c <= 12.0f && mainActivity.zoomedIn) {
                mainActivity.zoomedIn = false;
                mainActivity.detailLevel = 0;
                mainActivity.refresh();
            }
            // Zooming in past level 12 turns detailed mode on at level 19, and only once until it
            // is switched off again.
            if (mainActivity.currentZoom > mainActivity.previousZoom && mainActivity.map.e().c > 12.0f) {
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
        parcel2.writeNoException();
        return true;
    }

    public ZoomListenerStub(final String s) {
        super(s);
    }
}
