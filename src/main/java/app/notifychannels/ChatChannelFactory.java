package app.notifychannels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The chat notification channel (Android 8+), named by the caller.
 */
public final class ChatChannelFactory {
    public static NotificationChannel create(String name) {
        // High importance allows heads-up display; only the name varies by caller.
        return new NotificationChannel("chat", name, NotificationManager.IMPORTANCE_HIGH);
    }
}
