/*
 * Static helper that sets a notification channel's light colour to red.
 */
package app.listeners;

import android.app.NotificationChannel;
import android.graphics.Color;

public final class NotificationChannelColor {
    public static void setChannelLightColor(NotificationChannel notificationChannel) {
        notificationChannel.setLightColor(Color.RED);
    }
}
