package app.listeners;

import com.google.android.gms.maps.model.LatLng;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;

/**
 * Sets up the map once it is ready: controls, start view, style, saved place and listeners.
 */
public final class MapReadyListener implements w2.d_2 {
    public final Main_Activity activity;

    public MapReadyListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(w2.b_2 googleMap) {
        Main_Activity act = activity;
        // Store the map first, because every later step reads it through the activity.
        act.map = googleMap;
        googleMap.g().d();
        act.map.g().b();
        act.map.g().c();
        act.map.i();
        act.map.j();

        LatLng tat = new LatLng(45.517423, 71.209416);
        // Start at a fixed point with the activity's current zoom.
        act.map.h(l0.d_2.f(tat, act.zoom));
        googleMap.k(y2.f_2.b(act, R.raw.styles));
        // Restore the saved place and its marker
        if (act.hasSavedPlace) {
            LatLng adr = new LatLng(act.savedLatitude, act.savedLongitude);
            act.showPlace(adr, act.placeLabel, act.zoom, act.placeStyle);
            y2.h markerOptions = new y2.h();
            markerOptions.b = adr;
            act.marker = act.map.b(markerOptions);
        }
        // Turn on the location layer only when location is enabled.
        if (act.locationEnabled) {
            act.map.r(true);
        }

        // Listeners go on last, once the map is fully set up.
        act.map.n(new MainActivityCallback(act));
        act.map.m(new MainActivityCallbackB(act));
        act.map.q(new UserTokenCompleteListener(act));
        act.map.o(new MainActivityCallbackC(act));
        act.map.p(new ActivationWaitCallback(act));
    }
}
