package app.callbacks;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import tat.example.ildar.seer.Main_Activity;

/**
 * Reads the install referrer once per install (a shared link's "utm_source=share_...&contentid=...")
 * into the activity's pending link, mode 1 (mode 2 is the launch intent's link), then disconnects.
 */
public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final Main_Activity activity;
    public final InstallReferrerClient client;

    public InstallReferrerListener(Main_Activity activity, InstallReferrerClient client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // On any other response code nothing is read, but the connection is still closed below.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                // A RemoteException leaves pendingLink and its mode as they were.
                activity.pendingLink = client.getInstallReferrer().getInstallReferrer();
                activity.pendingLinkMode = 1;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // This runs for every setup result, so the client is closed after each setup.
        client.endConnection();
    }

    /**
     * Nothing reconnects here, so a lost service leaves the pending link unread.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
