package app.listeners;

import com.yandex.mobile.ads.impl.vl0;
import com.yandex.mobile.ads.impl.ws;

import com.google.android.gms.maps.model.MarkerOptions;
import tat.example.ildar.seer.Main_Activity;

/**
 * Runnable whose action depends on kind: 0 adds a map marker, any other value forwards to vl0.b.
 */
public final class DeferredListTask implements Runnable {
    // selects which of the shared actions run() performs
    public final int kind;
    public final Object target;
    public final Object data;

    public DeferredListTask(Object obj, int kind, Object data) {
        this.kind = kind;
        this.target = obj;
        this.data = data;
    }

    @Override
    public final void run() {
        Object obj = this.data;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                Main_Activity main_Activity = (Main_Activity) obj2;
                // The marker returned by addMarker is kept in markers so it can be reached later;
                // data must be MarkerOptions.
                main_Activity.markers.add(main_Activity.map.addMarker((MarkerOptions) obj));
                return;
            default:
                vl0.b((vl0) obj2, (ws) obj);
                return;
        }
    }
}
