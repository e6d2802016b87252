/*
 * Client-side proxy for the remote map object. Each call packs its arguments into a parcel and
 * sends it under a fixed transaction code; calls with a result read the reply and then recycle it.
 * Calls that return another remote object (marker, circle, projection, UI settings) read a binder
 * from the reply. A binder whose queryLocalInterface finds a matching local object is used
 * directly; otherwise it is wrapped in the matching proxy class with the same descriptor. Listener
 * setters send the callback through ParcelUtil.writeInterface, and other calls send plain ints,
 * booleans or parcelables.
 */
package app.mapservice;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import app.callbacks.CameraChangeCallback;
import app.callbacks.CameraIdleCallback;
import app.callbacks.InfoWindowAdapter;
import app.callbacks.MapClickCallback;
import app.callbacks.MapLongClickCallback;
import app.callbacks.MarkerClickCallback;
import app.internal.BinderProxy;
import app.internal.CircleDelegate;
import app.internal.CircleDelegateProxy;
import app.internal.MarkerDelegate;
import app.internal.MarkerDelegateProxy;
import app.internal.ParcelUtil;
import app.model.IndoorState;
import app.wrapper.ViewWrapper;

public final class MapDelegateProxy extends BinderProxy implements MapDelegate
{
    @Override
    public final CameraPosition getCameraPosition() throws RemoteException {
        Parcel obtainParcel = this.obtainParcel();
        // Sends a request with no arguments and waits for the reply that carries the camera
        // position.
        Parcel transactForResult = this.transactForResult(obtainParcel, 1);
        // CameraPosition.CREATOR rebuilds the object from the reply bytes, and this read has to
        // happen before the reply is recycled.
        CameraPosition parcelable = ParcelUtil.readParcelable(transactForResult, CameraPosition.CREATOR);
        transactForResult.recycle();
        return parcelable;
    }

    @Override
    public final void moveCamera(ViewWrapper viewWrapper) throws RemoteException {
        Parcel obtainParcel = this.obtainParcel();
        ParcelUtil.writeInterface(obtainParcel, viewWrapper);
        // The camera update travels as an interface wrapper rather than a parcelable, and nothing
        // is read back.
        transactOneway(obtainParcel, 4);
    }

    @Override
    public final void setInfoWindowAdapter(ViewWrapper viewWrapper, InfoWindowAdapter infoWindowAdapter) throws RemoteException {
        Parcel obtainParcel = this.obtainParcel();
        ParcelUtil.writeInterface(obtainParcel, viewWrapper);
        // The view wrapper is written before the adapter, and the receiving side reads them in
        // that order.
        ParcelUtil.writeInterface(obtainParcel, infoWindowAdapter);
        transactOneway(obtainParcel, 6);
    }

    @Override
    public final void setOnMarkerClickListener(MarkerClickCallback markerClickCallback) throws RemoteException {
        Parcel obtainParcel = this.obtainParcel();
        ParcelUtil.writeInterface(obtainParcel, markerClickCallback);
        this.transactOneway(obtainParcel, 28);
    }

    @Override
    public final void setOnMapLongClickListener(MapLongClickCallback mapLongClickCallback) throws RemoteException {
        Parcel obtainParcel = this.obtainParcel();
        ParcelUtil.writeInterface(obtainParcel, mapLongClickCallback);
        this.transactOneway(obtainParcel, 29);
    }

    @Override
    public final MarkerDelegate addMarker(MarkerOptions markerOptions) throws RemoteException {
        Parcel obtainParcel = this.obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, markerOptions);
        Parcel transactForResult = this.transactForResult(obtainParcel, 11);
        // A null binder in the reply gives a null marker, so callers must check the result before
        // use.
        final IBinder binder = transactForResult.readStrongBinder();
        MarkerDelegate markerDelegate;
        if (binder == null) {
            markerDelegate = null;
        } else {
            // queryLocalInterface returns the object itself when the binder lives in this process
            // and implements the marker interface. Otherwise MarkerDelegateProxy forwards each
            // call over the binder using the same descriptor.
            final IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
            markerDelegate = localInterface instanceof MarkerDelegate ? (MarkerDelegate) localInterface
                    : new MarkerDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
        }
        // The reply is recycled only after the binder has been read from it.
        transactForResult.recycle();
        return markerDelegate;
    }

    @Override
    public final void setOnMapClickListener(final MapClickCallback mapClickCallback) throws RemoteException {
        final Parcel obtainParcel = this.obtainParcel();
        ParcelUtil.writeInterface(obtainParcel, mapClickCallback);
        this.transactOneway(obtainParcel, 30);
    }

    @Override
    public final void clear() throws RemoteException {
        final Parcel obtainParcel = this.obtainParcel();
        this.transactOneway(obtainParcel, 14);
    }

    @Override
    public final ProjectionDelegate getProjectionDelegate() throws RemoteException {
        final Parcel obtainParcel = this.obtainParcel();
        // The same null-or-wrap steps as addMarker, using the projection descriptor and
        // ProjectionDelegateProxy.
        final Parcel transactForResult = this.transactForResult(obtainParcel, 26);
        final IBinder binder = transactForResult.readStrongBinder();
        final ProjectionDelegate projectionDelegate;
        if (binder == null) {
            projectionDelegate = null;
        } else {
            final IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
            projectionDelegate = localInterface instanceof ProjectionDelegate ? (ProjectionDelegate) localInterface
                    : new ProjectionDelegateProxy(binder, "com.google.android.gms.maps.internal.IProjectionDelegate");
        }
        transactForResult.recycle();
        return projectionDelegate;
    }

    @Override
    public final UiSettingsDelegate getUiSettingsDelegate() throws RemoteException {
        final Parcel obtainParcel = this.obtainParcel();
        // The same null-or-wrap steps, for the UI settings delegate and its own descriptor.
        final Parcel transactForResult = this.transactForResult(obtainParcel, 25);
        final IBinder binder = transactForResult.readStrongBinder();
        final UiSettingsDelegate uiSettingsDelegate;
        if (binder == null) {
            uiSettingsDelegate = null;
        } else {
            final IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
            uiSettingsDelegate = localInterface instanceof UiSettingsDelegate ? (UiSettingsDelegate) localInterface
                    : new UiSettingsDelegateProxy(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
        }
        transactForResult.recycle();
        return uiSettingsDelegate;
    }

    @Override
    public final CircleDelegate addCircle(CircleOptions circleOptions) throws RemoteException {
        final Parcel obtainParcel = this.obtainParcel();
        // The circle options go out as a parcelable, and the reply binder goes through the same
        // null-or-wrap steps as addMarker.
        ParcelUtil.writeParcelable(obtainParcel, circleOptions);
        final Parcel transactForResult = this.transactForResult(obtainParcel, 35);
        final IBinder binder = transactForResult.readStrongBinder();
        final CircleDelegate circleDelegate;
        if (binder == null) {
            circleDelegate = null;
        } else {
            final IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
            circleDelegate = localInterface instanceof CircleDelegate ? (CircleDelegate) localInterface
                    : new CircleDelegateProxy(binder, "com.google.android.gms.maps.model.internal.ICircleDelegate");
        }
        transactForResult.recycle();
        return circleDelegate;
    }

    @Override
    public final boolean setIndoorEnabled(IndoorState indoorState) throws RemoteException {
        final Parcel obtainParcel = this.obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, indoorState);
        final Parcel transactForResult = this.transactForResult(obtainParcel, 91);
        // The reply holds one int and any nonzero value counts as true, so both 1 and -1 give
        // true.
        final boolean b = transactForResult.readInt() != 0;
        transactForResult.recycle();
        return b;
    }

    @Override
    public final void getMyLocation() throws RemoteException {
        final Parcel obtainParcel = this.obtainParcel();
        // Sends a single boolean, always false, and reads no reply.
        ParcelUtil.writeBool(obtainParcel, false);
        this.transactOneway(obtainParcel, 41);
    }

    @Override
    public final void setMapType(int type) throws RemoteException {
            Parcel obtainParcel = this.obtainParcel();
            // The map type travels as a raw int and is not checked here, so any value reaches the
            // remote side.
            obtainParcel.writeInt(type);
            this.transactOneway(obtainParcel, 16);
    }

    @Override
    public final void setOnCameraChangeListener(CameraChangeCallback cameraChangeCallback) throws RemoteException {
        Parcel obtainParcel = this.obtainParcel();
        ParcelUtil.writeInterface(obtainParcel, cameraChangeCallback);
        this.transactOneway(obtainParcel, 99);
    }

    @Override
    public final boolean isTrafficEnabled() throws RemoteException {
        Parcel obtainParcel = this.obtainParcel();
        // A false boolean is the whole request body. The reply's int is then read as true when it
        // is nonzero.
        ParcelUtil.writeBool(obtainParcel, false);
        Parcel transactForResult = this.transactForResult(obtainParcel, 20);
        boolean b = transactForResult.readInt() != 0;
        transactForResult.recycle();
        return b;
    }

    @Override
    public final void setTrafficEnabled(boolean b) throws RemoteException {
        Parcel obtainParcel = this.obtainParcel();
        // The flag is written with the same ParcelUtil.writeBool helper that the calls above use.
        ParcelUtil.writeBool(obtainParcel, b);
        this.transactOneway(obtainParcel, 18);
    }

    @Override
    public final void setOnCameraIdleListener(CameraIdleCallback cameraIdleCallback) throws RemoteException {
        Parcel obtainParcel = this.obtainParcel();
        ParcelUtil.writeInterface(obtainParcel, cameraIdleCallback);
        this.transactOneway(obtainParcel, 96);
    }

    /**
     * The binder and descriptor go to BinderProxy unchanged; the nested proxies created above are
     * built the same way with their own descriptors.
     */
    public MapDelegateProxy(final IBinder binder, final String s) {
        super(binder, s);
    }
}
