/*
 * Keeps one process-wide registry of the ServiceConnection objects bound through it, so that a
 * later unbind can find the connection and drop it from the map. Binding first checks that the
 * target package is not stopped. It then records the connection in boundConnections before calling
 * the platform, and removes it again if the bind fails. unbindService unbinds and removes the
 * entry. Connections of type zzt skip the map on both paths, and the single instance is created
 * lazily under lock.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzt;
import com.google.android.gms.common.wrappers.Wrappers;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class ServiceConnectionTracker {
    public static final Object lock = new Object();
    @Nullable
    public static volatile ServiceConnectionTracker instance;

    /**
     * Maps each tracked connection to itself. Entries are added before a bind and removed after a
     * failed bind or on unbind, using the map's atomic putIfAbsent and two-argument remove.
     */
    public final ConcurrentHashMap boundConnections = new ConcurrentHashMap<>();

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first read see a fully
     * built instance, and the second check inside lock stops two racing threads from each creating
     * one.
     */
    public static ServiceConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceConnectionTracker();
                }
            }
        }
        ServiceConnectionTracker result = instance;
        Preconditions.checkNotNull(result);
        return result;
    }

    /**
     * Passes the context's class name as the caller label, which only appears in the
     * duplicate-binding warning, and a null executor, so the classic bindService overload is
     * always used.
     */
    public final boolean bindService(Context context, Intent service, ServiceConnection conn, int flags) {
        return bindServiceInternal(context, context.getClass().getName(), service, conn, flags, null);
    }

    public final void unbindService(Context context, ServiceConnection serviceConnection) {
        // Connections of type zzt and connections never recorded here are unbound as given and
        // leave the map untouched.
        if ((serviceConnection instanceof zzt) || !boundConnections.containsKey(serviceConnection)) {
            // Connections that are not tracked are unbound directly.
            try {
                context.unbindService(serviceConnection);
                return;
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                return;
            }
        }
        // A tracked connection is unbound through its mapped value, and the finally block removes
        // its entry even if unbinding throws an exception not caught here.
        try {
            ServiceConnection boundConnection = (ServiceConnection) boundConnections.get(serviceConnection);
            try {
                context.unbindService(boundConnection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            }
        } finally {
            boundConnections.remove(serviceConnection);
        }
    }

    public final boolean bindServiceInternal(Context context, String callingClassName, Intent service, ServiceConnection conn, int flags, @Nullable Executor executor) {
        ComponentName component = service.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // Refuse to bind when the target application is in the stopped state.
                if ((Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        if (!(conn instanceof zzt)) {
            // Binding the same object twice logs nothing, because putIfAbsent returns that same
            // object. The warning appears only when a different but equal connection already holds
            // the slot.
            ServiceConnection previousConn = (ServiceConnection) boundConnections.putIfAbsent(conn, conn);
            if (previousConn != null && conn != previousConn) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", new Object[]{conn, callingClassName, service.getAction()}));
            }
            boolean result = false;
            try {
                // The executor overload of bindService exists only from API 29. Below that, or
                // with a null executor, any executor passed in is ignored.
                if (Build.VERSION.SDK_INT < 29 || executor == null) {
                    result = context.bindService(service, conn, flags);
                } else {
                    result = context.bindService(service, flags, executor, conn);
                }
                return result;
            } finally {
                // result is still false if bindService throws, so the entry is removed then too.
                // remove(conn, conn) deletes it only while it still maps to conn.
                if (!result) {
                    boundConnections.remove(conn, conn);
                }
            }
        }
        // zzt connections take the same API-level choice of overload but are never recorded or
        // removed.
        if (Build.VERSION.SDK_INT >= 29 && executor != null) {
            return context.bindService(service, flags, executor, conn);
        }
        return context.bindService(service, conn, flags);
    }
}
