/*
 * Declares the Binder-facing operations of a map fragment: calls that take ObjectWrapper
 * arguments, and getters that return further remote interfaces. Every method may throw
 * RemoteException.
 */
package app.mapservice;

import android.os.IInterface;
import android.os.RemoteException;

import app.internal.UiSettings;
import app.wrapper.ObjectWrapper;

public interface MapFragmentApi extends IInterface
{
    int getApiVersion() throws RemoteException;

    void onCreateView(ObjectWrapper inflater, int containerId) throws RemoteException;

    void onInflate(ObjectWrapper activity) throws RemoteException;

    LifecycleDelegate getFragmentView(ObjectWrapper savedInstanceState) throws RemoteException;

    MapDelegateProvider getMapDelegate() throws RemoteException;

    UiSettings getUiSettings() throws RemoteException;

    void onSaveState(ObjectWrapper bundle) throws RemoteException;
}
