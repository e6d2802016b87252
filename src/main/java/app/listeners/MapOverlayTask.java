/*
 * Runnable that either draws a circle on the main map or forwards to um.d, as chosen by the kind
 * set at construction. target and arg are untyped and are cast per branch.
 */
package app.listeners;

import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.yandex.mobile.ads.impl.j7;
import com.yandex.mobile.ads.impl.um;

import tat.example.ildar.seer.Main_Activity;

public final class MapOverlayTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public MapOverlayTask(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Main_Activity activity = (Main_Activity) target;
                GoogleMap circleFactory = activity.map;
                CircleOptions circleOptions = new CircleOptions();
                // Kind 0 needs arg to be a LatLng and activity.map to be set already; otherwise
                // run throws. The circle has a 500-metre radius, a red stroke at alpha 100 and a
                // fainter red fill at alpha 30, out of 255.
                circleOptions.center((LatLng) arg);
                circleOptions.radius(500.0);
                circleOptions.strokeWidth(5.0f);
                circleOptions.strokeColor(Color.argb(100, 253, 7, 7));
                circleOptions.fillColor(Color.argb(30, 253, 7, 7));
                circleFactory.addCircle(circleOptions);
                return;
            default:
        {
            um.d((um) target, (j7) arg);
            return;
            }
        }

    }
}
