/*
 * Sets up a shared object whose lock is used both by a main-looper message callback and by callers
 * of syncBarrier. Constructing it registers a Handler on the main looper, and getInstance creates
 * one on first call and reuses it afterward.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainThreadGate {

    public static MainThreadGate instance;

    public final Object lock = new Object();

    public MainThreadGate() {
        new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override public boolean handleMessage(Message msg) {
                if (msg.what != 0) return false;
                Payload p = (Payload) msg.obj;
                synchronized (lock) {
                    if (p == null) {
                        throw new NullPointerException();
                    }
                }
                return true;
            }
        });
    }

    public static MainThreadGate getInstance() {
        if (instance == null) instance = new MainThreadGate();
        return instance;
    }

    public void syncBarrier() {
        // Returns only once no other holder of lock, such as the callback above, is inside it.
        synchronized (lock) {
            return;
        }
    }

    public static final class Payload {}
}
