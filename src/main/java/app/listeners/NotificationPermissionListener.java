/*
 * Asks for the notification permission when the user confirms the notifications dialog. It uses
 * request code 2, the same code LocationConfirmListener uses, so the activity's permission result
 * handler receives both requests under one code. The request is skipped when the permission is
 * already granted or the activity is finishing.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import tat.example.ildar.seer.Main_Activity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Listener для диалога «Включить уведомления». */
public final class NotificationPermissionListener implements DialogInterface.OnClickListener {
    public final Main_Activity activity;

    public NotificationPermissionListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        int static_brute_nums = Main_Activity.bruteNums;
        // Для Android 13+ запрашиваем POST_NOTIFICATIONS, для старых версий — ничего не нужно
        final String PERM = android.Manifest.permission.POST_NOTIFICATIONS;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, PERM) != PackageManager.PERMISSION_GRANTED) {
                if (!activity.isFinishing())
                    ActivityCompat.requestPermissions(activity, new String[]{PERM}, 2);
            }
        }
    }
}
