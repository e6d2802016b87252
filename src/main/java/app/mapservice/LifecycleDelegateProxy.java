/*
 * Forwards the map view's lifecycle calls across a Binder to a remote delegate. Each method takes
 * a request parcel from BinderProxy, writes its arguments in a fixed order and sends them under a
 * fixed integer transaction code. Calls without a result go through transactOneway and read
 * nothing back. onCreateView and onSaveInstanceState use transactForResult, read the reply and
 * recycle it before returning. The proxy keeps no fields beyond what BinderProxy holds.
 */
package app.mapservice;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import app.callbacks.OnMapReadyCallback;
import app.internal.BinderProxy;
import app.internal.ParcelUtil;
import app.wrapper.ObjectWrapper;
import app.wrapper.ViewWrapper;

public final class LifecycleDelegateProxy extends BinderProxy implements LifecycleDelegate
{
    @Override
    public final void onLowMemory() throws RemoteException {
        final Parcel obtainParcel = this.obtainParcel();
        this.transactOneway(obtainParcel, 9);
    }

    @Override
    public final void onInflate(final ObjectWrapper objectWrapper, final GoogleMapOptions googleMapOptions, final Bundle bundle) throws RemoteException {
        final Parcel obtainParcel = this.obtainParcel();
        // The write order is fixed: wrapper, map options, then bundle. The receiving side decodes
        // the request in sequence, so reordering these writes would misread it.
        ParcelUtil.writeInterface(obtainParcel, objectWrapper);
        ParcelUtil.writeParcelable(obtainParcel, googleMapOptions);
        ParcelUtil.writeParcelable(obtainParcel, bundle);
        this.transactOneway(obtainParcel, 2);
    }

    @Override
    public final void getMapAsync(final OnMapReadyCallback onMapReadyCallback) throws RemoteException {
        final Parcel obtainParcel = this.obtainParcel();
        // Only the callback object is sent and the method returns nothing, so any map must reach
        // the caller through this callback.
        ParcelUtil.writeInterface(obtainParcel, onMapReadyCallback);
        this.transactOneway(obtainParcel, 12);
    }

    @Override
    public final void onStop() throws RemoteException {
        final Parcel obtainParcel = this.obtainParcel();
        this.transactOneway(obtainParcel, 16);
    }

    @Override
    public final ViewWrapper onCreateView(final ObjectWrapper objectWrapper, final ObjectWrapper objectWrapper2, final Bundle bundle) throws RemoteException {
        final Parcel obtainParcel = this.obtainParcel();
        ParcelUtil.writeInterface(obtainParcel, objectWrapper);
        ParcelUtil.writeInterface(obtainParcel, objectWrapper2);
        ParcelUtil.writeParcelable(obtainParcel, bundle);
        // Unlike the lifecycle calls, this one waits for a reply, and the reply's first item is
        // the view's binder.
        final Parcel transactForResult = this.transactForResult(obtainParcel, 4);
        // The binder is read and wrapped by ViewWrapper.Stub.asInterface before the reply is
        // recycled, because a recycled parcel must not be read.
        final ViewWrapper viewWrapper = ViewWrapper.Stub.asInterface(transactForResult.readStrongBinder());
        transactForResult.recycle();
        return viewWrapper;
    }

    @Override
    public final void onStart() throws RemoteException {
        final Parcel obtainParcel = this.obtainParcel();
        this.transactOneway(obtainParcel, 15);
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) throws RemoteException {
        final Parcel obtainParcel = this.obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, bundle);
        final Parcel transactForResult = this.transactForResult(obtainParcel, 10);
        // A nonzero int means state was written back, and it is read into the caller's own bundle,
        // so that bundle must be non-null in this case. A zero leaves the bundle unchanged.
        if (transactForResult.readInt() != 0) {
            bundle.readFromParcel(transactForResult);
        }
        // The reply is recycled on both paths, after any reading is done.
        transactForResult.recycle();
    }

    @Override
    public final void onPause() throws RemoteException {
        final Parcel obtainParcel = this.obtainParcel();
        this.transactOneway(obtainParcel, 6);
    }

    @Override
    public final void onResume() throws RemoteException {
        final Parcel obtainParcel = this.obtainParcel();
        this.transactOneway(obtainParcel, 5);
    }

    @Override
    public final void onCreate(final Bundle bundle) throws RemoteException {
        final Parcel obtainParcel = this.obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, bundle);
        this.transactOneway(obtainParcel, 3);
    }

    @Override
    public final void onDestroyView() throws RemoteException {
        final Parcel obtainParcel = this.obtainParcel();
        this.transactOneway(obtainParcel, 7);
    }

    @Override
    public final void onDestroy() throws RemoteException {
        final Parcel obtainParcel = this.obtainParcel();
        this.transactOneway(obtainParcel, 8);
    }

    /**
     * The binder and descriptor go to BinderProxy unchanged.
     */
    public LifecycleDelegateProxy(final IBinder binder, final String s) {
        super(binder, s);
    }
}
