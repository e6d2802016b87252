/*
 * Mode 0 draws a translucent red circle of radius 500 around a point on Main_Activity's map. Any
 * other mode runs a queued Runnable and then asks TaskQueue.SerialRunner to schedule the next
 * task. Host and payload are untyped and cast separately for each mode.
 */
package app.listeners;

import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import app.solar.TaskQueue;
import tat.example.ildar.seer.Main_Activity;

public final class MapOverlayRunnable implements Runnable {
    public final int mode;
    public final Object host;
    public final Object payload;

    public MapOverlayRunnable(Object host, int mode, Object payload) {
        this.mode = mode;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // map is read without a null check, so this mode must run only once the map has
                // been assigned.
                GoogleMap circleFactory = ((Main_Activity) host).map;

                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center((LatLng) payload);
                // CircleOptions takes the radius in meters. Stroke alpha 100 and fill alpha 30 out
                // of 255 make the same red (253, 7, 7) more opaque at the edge than inside.
                circleOptions.radius(500.0d);
                circleOptions.strokeWidth(5.0f);
                circleOptions.strokeColor(Color.argb(100, 253, 7, 7));
                circleOptions.fillColor(Color.argb(30, 253, 7, 7));

                circleFactory.addCircle(circleOptions);
                break;
            default:
                // The finally block advances the queue even when run throws; the exception still
                // propagates afterwards.
                Runnable runnable = (Runnable) payload;
                try {
                    runnable.run();
                } finally {
                    // Move on to the next queued task even if this one failed.
                    ((TaskQueue.SerialRunner) host).scheduleNext();
                }
                break;
        }
    }
}
