package app.component;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.yandex.div.internal.parser.ValueValidator;

import analytics.PlayerEventListener;
import maps.MarkerSpec;
import marker.MarkerStyle;
import util.ListenerGroup;
import view.InsetsCompat;
import view.InsetsListener;

final public class MarkerOptionsFactory implements
        ValueValidator,
        ListenerGroup.Event,
        InsetsListener {
    @Override
    public void invoke(Object obj) {
        ((PlayerEventListener) obj).getClass();
    }
    @Override
    public InsetsCompat onApplyInsets(View view, InsetsCompat insets) {
        // Inset handling goes to eb.b, and its result is returned unchanged.
        return com.yandex.mobile.ads.impl.eb.b(view, insets);
    }

    public final int mode;

    public MarkerOptionsFactory(int mode){
        this.mode = mode;
    }

    /**
     * Both arguments are ignored; the instance always gets mode 3.
     */
    public MarkerOptionsFactory(PlayerEventListener.EventInfo onSingleMarkersStateListener, MarkerStyle markerStyle){
        this.mode = 3;
    }
    @Override
    public boolean isValid(Object value) {
        // Every mode accepts only non-negative boxed Long values.
        switch(mode) {
            case 0:
                return (long)value >= 0;
            case 1:
                return (long)value >= 0;
            case 2:
                return (long)value >= 0;
            case 3:
            default:
                return (long)value >= 0;
        }
    }

    /**
     * Returns a new spec on each call, with position and title set as passed.
     */
    public static MarkerSpec createMarker(LatLng markerPosition, String markerTitle) {
        MarkerSpec marker = new MarkerSpec();
        marker.position(markerPosition);
        marker.title(markerTitle);
        return marker;
    }
}
