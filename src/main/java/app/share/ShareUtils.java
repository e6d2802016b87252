/*
 * Static helpers that return the OS release string, capitalize the first letter of a string, and
 * build two numeric tokens from the device's Android ID and serial. Both token builders add the
 * digit-only values from getAndroidIdNumber and getSerialNumber, apply their own fixed offset and
 * multiplier, and return the result as a decimal string.
 */
package app.share;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

public final class ShareUtils {

    public static String getOsVersion() {
        String str = "";
        try {
            return Build.VERSION.RELEASE;
        } catch (NullPointerException unused) {
            return str;
        }
    }

    /**
     * str must be non-null. Only the first character changes, so "hello" becomes "Hello"; a
     * leading digit or symbol stays as it is, because toUpperCase returns it unchanged.
     */
    public static String capitalize(String str) {
        if (str.isEmpty()) {
            return "";
        }
        char charAt = str.charAt(0);
        if (Character.isUpperCase(charAt)) {
            return str;
        }
        charAt = Character.toUpperCase(charAt);
        str = str.substring(1);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(charAt);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    /**
     * Worked example: ID digits 93 and serial 0 give (93+0+777)*12+1000000 = 1010440. Long
     * arithmetic wraps without error if it overflows.
     */
    public static String buildTokenFromIds(ContentResolver contentResolver) {
        long androidIdNumber = (getAndroidIdNumber(contentResolver) + getSerialNumber()) + 777;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append((androidIdNumber * 12) + 1000000);
        stringBuilder.append("");
        return stringBuilder.toString();
    }

    public static String buildTokenAlt(ContentResolver contentResolver) {
        long androidIdNumber = (getAndroidIdNumber(contentResolver) + getSerialNumber()) + 300;
        StringBuilder stringBuilder = new StringBuilder();
        // Subtracting a negative number adds 8997322, so ID 93 and serial 0 give (393*4)+8997322 =
        // 8998894.
        stringBuilder.append((androidIdNumber * 4) - -8997322);
        stringBuilder.append("");
        return stringBuilder.toString();
    }

    @SuppressLint({"HardwareIds"})
    public static long getAndroidIdNumber(ContentResolver contentResolver) {
        long j = 0;
        try {
            if (Settings.Secure.getString(contentResolver, "android_id") != null) {
                // All non-digits are removed before parsing, so "9a3f" parses as 93. A value with
                // no digits, or with more digits than a long can hold, throws
                // NumberFormatException and leaves the result at 0.
                j = Long.parseLong(Settings.Secure.getString(contentResolver, "android_id").replaceAll("[^0-9]+", ""));
            }
        } catch (NumberFormatException unused) {
        }
        return j;
    }

    @SuppressLint({"HardwareIds"})
    public static long getSerialNumber() {
        long j = 0;
        try {
            // Uses the same digit-only parse as the Android ID, so a missing serial or one with no
            // digits yields 0.
            if (Build.SERIAL != null) {
                j = Long.parseLong(Build.SERIAL.replaceAll("[^0-9]+", ""));
            }
        } catch (NumberFormatException unused) {
        }
        return j;
    }
}
