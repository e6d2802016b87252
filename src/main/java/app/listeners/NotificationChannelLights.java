/*
 * Static helper that turns on the lights of a notification channel.
 */
package app.listeners;

import android.app.NotificationChannel;

public final class NotificationChannelLights {
    public static void enableChannelLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }
}
