/*
 * Runs one of four deferred actions chosen by mode, casting the untyped host and payload to the
 * types that mode expects. Mode 0 filters a map point by its distance from the user on
 * Main_Activity and sends the matching work to the UI thread. Modes 1 to 3 pass host and payload
 * straight to static methods of ad-library classes.
 */
package app.listeners;

import com.google.android.gms.maps.model.LatLng;
import com.yandex.mobile.ads.impl.as1;
import com.yandex.mobile.ads.impl.c40;
import com.yandex.mobile.ads.impl.p3_2;
import com.yandex.mobile.ads.impl.t3_2;
import com.yandex.mobile.ads.impl.zm1;

import app.tasks.MainUiTask;
import tat.example.ildar.seer.Main_Activity;

public final class DispatchRunnable2 implements Runnable {
    public final int mode;
    public final Object host;
    public final Object payload;

    public DispatchRunnable2(Object host, int mode, Object payload) {
        this.mode = mode;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object host = this.host;
        switch (mode) {
            case 0:
                Main_Activity m = (Main_Activity) host;

                // Without a known user position (hasLocation false), the point is dropped and
                // nothing is sent to the UI thread.
                if (m.hasLocation) {

                    double v = Main_Activity.distanceBetween(m.userLatitude, m.userLongitude, ((LatLng) payload).latitude, ((LatLng) payload).longitude);

                    // Only points within 15 km of the user are shown.
                    if (v <= 15000.0d) {

                        // A point at exactly 15000 still counts as inside. The marker task runs
                        // only if the activity isn't finishing, whereas the out-of-range task is
                        // sent regardless.
                        if (!m.isFinishing()) {
                            m.runOnUiThread(new MarkerOptionsTask(m, 0, (LatLng) payload));
                        }
                    }
                    else {
                        m.runOnUiThread(new MainUiTask(1, m));
                    }
                }
                break;
            case 1:
                c40.a_2.c((c40.a_2) host, (c40) payload);
                break;
            case 2:
                p3_2.b((p3_2) host, (t3_2) payload);
                break;
            // Every mode other than 0, 1 and 2 lands here, so the payload must then have the type
            // this call expects.
            default:
                zm1.f((zm1) host, (as1) payload);
                break;
        }
    }
}
