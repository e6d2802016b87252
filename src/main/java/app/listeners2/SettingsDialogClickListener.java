/*
 * Dialog click handler for two screens, chosen by kind. Kind 0, on a Cities_List_Activity, opens
 * the system notification settings page for this app, but only on API level 33 (TIRAMISU) or
 * later; on older versions the click does nothing. Any other kind, on a
 * Group_Comments_List_Activity, plays the click sound, sets needsRefresh and opens
 * My_Profile_Activity.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.Cities_List_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import androidx.appcompat.app.AppCompatActivity;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppCompatActivity target;

    public SettingsDialogClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppCompatActivity self = this.target;
        switch (kind) {
            case 0:
                // reading the static list makes sure the activity class is initialised
                ArrayList cities = Cities_List_Activity.cities;
                Cities_List_Activity t = (Cities_List_Activity) self;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // open the system notification settings of this app
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task rather
                    // than on top of this app's stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // EXTRA_APP_PACKAGE tells the settings screen which app's notifications to
                    // show; here it is this app's own package name.
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, t.getPackageName());
                    t.startActivity(intent);
                }
                return;
            default:
                ArrayList comments = Group_Comments_List_Activity.pendingComments;
                Group_Comments_List_Activity obj = (Group_Comments_List_Activity) self;
                obj.playClickSound();
                // needsRefresh is raised on the comments activity before the profile screen opens.
                // Nothing in this listener lowers it.
                obj.needsRefresh = true;
                Intent intent = new Intent(obj, My_Profile_Activity.class);
                obj.startActivity(intent);
        }
    }
}
