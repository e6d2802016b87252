/*
 * Plays the click sound, sets openedProfile and starts My_Profile_Activity. The flag is raised
 * before the start, so it is already true when the profile screen opens.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

/** Listener «Перейти в профиль». */
public final class OpenProfileListener implements DialogInterface.OnClickListener {
    public final Main_Activity activity;

    public OpenProfileListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        int static_brute_nums = Main_Activity.bruteNums;
        activity.playClickSound();
        activity.openedProfile = true;
        Intent intent = new Intent(activity, My_Profile_Activity.class);
        activity.startActivity(intent);
    }
}
