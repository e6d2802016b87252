/*
 * Toggles the main activity's showVesi filter flag from a row in the filter dialog. Each click
 * plays the sound, flips the flag, switches the icon between set_filter_vesima and its "2"
 * variant, and mirrors the state in the check box. It then saves the value via saveBoolean under
 * key mob_vesi.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;

public final class VesiToggleListener implements View.OnClickListener {
    public final Main_Activity activity;
    public final ImageView icon;
    public final CheckBox checkBox;

    public VesiToggleListener(Main_Activity activity, ImageView icon, CheckBox checkBox) {
        this.activity = activity;
        this.icon = icon;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        Main_Activity act = activity;
        act.playSound();
        // showVesi alone decides the branch; the icon, check box and saved key are all rewritten
        // to match, so they cannot drift apart after a click.
        if (!act.showVesi) {
            icon.setBackgroundResource(R.drawable.set_filter_vesima);
            act.showVesi = true;
            checkBox.setChecked(true);
            act.saveBoolean("mob_vesi", true);
        } else {
            icon.setBackgroundResource(R.drawable.set_filter_vesima2);
            act.showVesi = false;
            checkBox.setChecked(false);
            act.saveBoolean("mob_vesi", false);
        }
    }
}
