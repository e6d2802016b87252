/*
 * Acts both as a Picasso load callback and as a thin pass-through to a map Projection, over one
 * untyped target. onSuccess casts the target to the group-editing activity and attaches a
 * non-zoomable PhotoViewAttacher to its image view. The three projection methods cast the same
 * target to Projection and delegate to it. Which methods can be called therefore depends on the
 * object passed in. onError does nothing.
 */
package app.listeners3;

import android.graphics.Point;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

import tat.example.ildar.seer.groups.Group_Change_Activity;
import com.squareup.picasso.Callback;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Image load callback for the group image that also wraps a map projection.
 */
public final class MapProjectionWrapper implements Callback {
    /**
     * Either a Group_Change_Activity or a Projection. Each method casts it to the type it needs,
     * so calling a method that does not match it throws ClassCastException.
     */
    public final Object target;

    public MapProjectionWrapper(Object target){
        this.target = target;
    }

    @Override
    public void onSuccess() {
        PhotoViewAttacher helper = new PhotoViewAttacher(((Group_Change_Activity) this.target).imageView);
        helper.setZoomable(false);
        helper.update();
        helper.update();
    }

    public LatLng toLatLng(Point point)  {
        // Delegates directly to the Projection, turning a screen point into a geographic position.
        return ((Projection) this.target).fromScreenLocation(point);
    }

    public VisibleRegion getProjection() {
        return ((Projection) this.target).getVisibleRegion();
    }

    public Point toScreenLocation(LatLng latLng)  {
        // Fails fast on a null position.
        Preconditions.checkNotNull(latLng);
        return ((Projection) this.target).toScreenLocation(latLng);
    }

    @Override
    public void onError(Exception e) {

    }

}
