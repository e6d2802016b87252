// Stand-in for an AppMetrica SDK internal (io.appmetrica.analytics, not served under these names): called when the SDK's activation wait is over.
package io.appmetrica.analytics.coreapi.internal.servicecomponents;

public interface ActivationBarrierCallback {
    void onWaitFinished();
}
