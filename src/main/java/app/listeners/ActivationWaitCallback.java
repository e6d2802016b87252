package app.listeners;

import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.h6;

import app.map.CircleFactory;

public final class ActivationWaitCallback implements CircleFactory.WaitCallback, ActivationBarrierCallback {
    public final Object target;

    /**
     * target must be an h6 instance; any other type fails with ClassCastException.
     */
    public ActivationWaitCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onWaitFinished() {
        // Runs once the activation wait completes.
        h6.a((h6) target);
    }
}
