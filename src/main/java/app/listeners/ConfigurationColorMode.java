/*
 * Static helper that writes a raw value into a Configuration's colorMode field.
 */
package app.listeners;

import android.content.res.Configuration;

public final class ConfigurationColorMode {
    public static void setColorMode(Configuration configuration, int value) {
        configuration.colorMode = value;
    }
}
