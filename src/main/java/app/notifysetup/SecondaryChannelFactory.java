package app.notifysetup;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The second notification channel (Android 8+), named by the caller.
 */
public final class SecondaryChannelFactory {
    public static NotificationChannel create(String name) {
        // Same importance as the chat channel but a separate id, so users can mute each one
        // separately.
        return new NotificationChannel("alerts", name, NotificationManager.IMPORTANCE_HIGH);
    }
}
