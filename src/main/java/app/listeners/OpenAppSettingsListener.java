/*
 * Opens the system application-details settings page for this app's own package and records that
 * in openedSettings.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import tat.example.ildar.seer.Main_Activity;

/** Listener «Открыть настройки приложения». */
public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final Main_Activity activity;

    public OpenAppSettingsListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        int static_brute_nums = Main_Activity.bruteNums;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The settings screen is addressed with a package: URI built from this app's package name.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
        // openedSettings is set only after startActivity returns, so a launch that throws leaves
        // it false.
        activity.openedSettings = true;
    }
}
