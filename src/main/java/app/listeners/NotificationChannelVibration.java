/*
 * Static helper that turns on vibration for a notification channel.
 */
package app.listeners;

import android.app.NotificationChannel;

public final class NotificationChannelVibration {
    public static void enableChannelVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }
}
