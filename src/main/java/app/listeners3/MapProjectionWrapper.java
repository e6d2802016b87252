package app.listeners3;

import android.graphics.Point;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import checks.Checks;
import dynamic.ObjectHolder;
import imageloader.ImageCallback;
import mapmodel.VisibleArea;
import maps.ProjectionDelegate;
import tat.example.ildar.seer.groups.Group_Change_Activity;
import zoom.ZoomableImageHelper;

/**
 * Image load callback for the group image that also wraps a map projection delegate.
 */
public final class MapProjectionWrapper implements ImageCallback {
    public final Object target;

    public MapProjectionWrapper(Object target){
        this.target = target;
    }

    @Override
    public void onSuccess() {
        ZoomableImageHelper helper = new ZoomableImageHelper(((Group_Change_Activity) this.target).imageView);
        helper.zoomable = false;
        // Update is called twice in a row; keep both calls when changing this.
        helper.update();
        helper.update();
    }

    public LatLng toLatLng(Point point)  {
        try {
            return ((ProjectionDelegate) this.target).fromScreenLocation(new ObjectHolder<>(point));
        } catch (RemoteException e) {
            // Remote errors are rethrown unchecked so callers need no throws clause.
            throw new RuntimeRemoteException(e);
        }
    }

    public VisibleArea getProjection() {
        try {
            return ((ProjectionDelegate) this.target).getVisibleRegion();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public Point toScreenLocation(LatLng latLng)  {
        // Fails fast on a null position before the remote call.
        Checks.checkNotNull(latLng);

        try {
            return (Point) ObjectHolder.unwrap(((ProjectionDelegate) this.target).toScreenLocation(latLng));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void onError() {

    }

}
