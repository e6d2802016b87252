/*
 * Toggles the main activity's showDtp filter flag from a row in the filter dialog. Each click
 * plays the click sound, flips the flag, switches the icon between set_filter_car_accident and its
 * "2" variant, and mirrors the state in the check box. It then saves the value via saveBoolean
 * under key mob_dtp.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;

public final class DtpToggleListener implements View.OnClickListener {
    public final Main_Activity activity;
    public final ImageView icon;
    public final CheckBox checkBox;

    public DtpToggleListener(Main_Activity activity, ImageView icon, CheckBox checkBox) {
        this.activity = activity;
        this.icon = icon;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        Main_Activity act = activity;
        act.playSound();
        // The direction comes from showDtp rather than from the check box, so two clicks always
        // return the flag, icon and saved value to where they started.
        if (!act.showDtp) {
            icon.setBackgroundResource(R.drawable.set_filter_car_accident);
            act.showDtp = true;
            checkBox.setChecked(true);
            act.saveBoolean("mob_dtp", true);
        } else {
            icon.setBackgroundResource(R.drawable.set_filter_car_accident2);
            act.showDtp = false;
            checkBox.setChecked(false);
            act.saveBoolean("mob_dtp", false);
        }
    }
}
