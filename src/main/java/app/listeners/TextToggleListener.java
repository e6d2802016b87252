/*
 * Toggles the main activity's showText filter flag from a row in the filter dialog. Each click
 * plays the sound, flips the flag, switches the icon between set_filter_other and its "2" variant,
 * and keeps the check box in step. It then saves the value via saveBoolean under key mob_text.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;

public final class TextToggleListener implements View.OnClickListener {
    public final Main_Activity activity;
    public final ImageView icon;
    public final CheckBox checkBox;

    public TextToggleListener(Main_Activity activity, ImageView icon, CheckBox checkBox) {
        this.activity = activity;
        this.icon = icon;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        Main_Activity act = activity;
        act.playSound();
        // The flag alone picks the branch; the icon, check box and saved key are all overwritten
        // to match, so they cannot drift apart after a click.
        if (!act.showText) {
            icon.setBackgroundResource(R.drawable.set_filter_other);
            act.showText = true;
            checkBox.setChecked(true);
            act.saveBoolean("mob_text", true);
        } else {
            icon.setBackgroundResource(R.drawable.set_filter_other2);
            act.showText = false;
            checkBox.setChecked(false);
            act.saveBoolean("mob_text", false);
        }
    }
}
