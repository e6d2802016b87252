/*
 * Builds map marker options, forwards window-inset handling, and validates values by mode.
 * createMarker is a static helper that does not touch instance state. onApplyWindowInsets returns
 * whatever eb.b gives for the view and insets. All of isValid's branches accept a Long of zero or
 * more, so the mode does not change the outcome.
 */
package app.component;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.yandex.div.internal.parser.ValueValidator;

final public class MarkerOptionsFactory implements
        ValueValidator,
        ListenerSet.Event,
        OnApplyWindowInsetsListener {
    /**
     * Only casts the listener, so an argument of another type throws ClassCastException.
     */
    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The helper's insets go back to the framework as this view's result.
        return com.yandex.mobile.ads.impl.eb.b(view, insets);
    }

    public final int mode;

    public MarkerOptionsFactory(int mode){
        this.mode = mode;
    }

    /**
     * Both arguments are ignored; the instance always gets mode 3. (The second argument's player
     * type is not identifiable in the shrunk code.)
     */
    public MarkerOptionsFactory(AnalyticsListener.EventTime onSingleMarkersStateListener, Object markerStyle){
        this.mode = 3;
    }
    @Override
    public boolean isValid(Object value) {
        // The value must be a boxed Long. For example, 3L passes and -3L fails in every mode.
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
     * Returns a new MarkerOptions on each call with only position and title set. All other marker
     * properties keep the library defaults.
     */
    public static MarkerOptions createMarker(LatLng markerPosition, String markerTitle) {
        MarkerOptions marker = new MarkerOptions();
        marker.position(markerPosition);
        marker.title(markerTitle);
        return marker;
    }
}
