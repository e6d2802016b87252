package app.listeners;

import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.h6;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import tat.example.ildar.seer.Main_Activity;

public final class ActivationWaitCallback implements GoogleMap.OnMapLongClickListener, ActivationBarrierCallback {
    public final Object target;

    /**
     * target is an h6 for the activation wait and the Main_Activity for the map's long clicks; any
     * other type fails with ClassCastException.
     */
    public ActivationWaitCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onWaitFinished() {
        // Runs once the activation wait completes.
        h6.a((h6) target);
    }

    @Override
    public void onMapLongClick(LatLng point) {
        // As the map's long-click listener the target is the Main_Activity: the pressed point offers
        // the marker options like a tap (DispatchRunnable2 mode 0).
        new DispatchRunnable2((Main_Activity) target, 0, point).run();
    }
}
