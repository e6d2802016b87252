package app.listeners;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;

import tat.example.ildar.seer.Main_Activity;

/**
 * Слушатель анимации пульсации для Main_Activity.<br/>
 * Обновляет радиус кружка анимации или создаёт его в заданной точке.
 */
public final class PulseAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final Main_Activity activity;
    public final LatLng position;

    /**
     * @param activity главная Activity;
     * @param position позиция анимации
     */
    public PulseAnimListener(Main_Activity activity, LatLng position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {

        // Если кружок уже создан, обновляет только его радиус.
        // Иначе создаёт новый кружок с текущей позицией и радиусом.
        Main_Activity main_Activity = this.activity;
        // A circle is created only on the first frame where pulseCircle is null. Every later frame
        // resizes that same circle, so the animation never adds duplicates.
        Circle circle = main_Activity.pulseCircle;
        if (circle != null) {
            // The animator must produce Float values; any other type throws ClassCastException in
            // the cast.
            circle.setRadius(((Float) valueAnimator.getAnimatedValue()).floatValue());
        } else {
            GoogleMap map = main_Activity.map;
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(this.position);
            circleOptions.radius(((Float) valueAnimator.getAnimatedValue()).floatValue());
            // Stroke and fill both use alpha 100 of 255, about 39% opacity, so the map stays
            // visible under the pulse.
            circleOptions.strokeColor(Color.argb(100, 253, 7, 7));
            circleOptions.strokeWidth(5.0f);
            circleOptions.fillColor(Color.argb(100, 253, 7, 7));
            Circle newCircle = map.addCircle(circleOptions);
            // The new circle is stored on the activity, which ends creation for later frames.
            main_Activity.pulseCircle = newCircle;
        }
    }
}
