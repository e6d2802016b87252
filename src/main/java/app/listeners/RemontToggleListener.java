/*
 * Toggles the main activity's showRemont filter flag from a row in the filter dialog. Each click
 * plays the sound, flips the flag, switches the icon between set_filter_zhkh and its "2" variant,
 * and mirrors the state in the check box. It then saves the value via saveBoolean under key
 * mob_remont.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;

public final class RemontToggleListener implements View.OnClickListener {
    public final Main_Activity activity;
    public final ImageView icon;
    public final CheckBox checkBox;

    public RemontToggleListener(Main_Activity activity, ImageView icon, CheckBox checkBox) {
        this.activity = activity;
        this.icon = icon;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        Main_Activity act = activity;
        act.playSound();
        // The direction is read from showRemont, so repeated clicks alternate strictly between the
        // on and off states regardless of what the check box showed.
        if (!act.showRemont) {
            icon.setBackgroundResource(R.drawable.set_filter_zhkh);
            act.showRemont = true;
            checkBox.setChecked(true);
            act.saveBoolean("mob_remont", true);
        } else {
            icon.setBackgroundResource(R.drawable.set_filter_zhkh2);
            act.showRemont = false;
            checkBox.setChecked(false);
            act.saveBoolean("mob_remont", false);
        }
    }
}
