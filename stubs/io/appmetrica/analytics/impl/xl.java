// Stand-in for an AppMetrica SDK internal (io.appmetrica.analytics, not served under these names): b(subscriptionManager) reads the active SIM subscriptions.
package io.appmetrica.analytics.impl;

import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.util.List;

public final class xl {
    private xl() {
    }

    public static List<SubscriptionInfo> b(SubscriptionManager subscriptionManager) {
        return subscriptionManager.getActiveSubscriptionInfoList();
    }
}
