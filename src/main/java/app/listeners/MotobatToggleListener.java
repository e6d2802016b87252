/*
 * Handles a click on the motobat filter control of Main_Activity: onFilterClick runs first, then
 * motobatFilterOn flips and the icon background, the checkbox, motobatFilterCode and the value
 * passed to savePreference under mob_motobat are all set to match the new state.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import tat.example.ildar.seer.Main_Activity;

/**
 * Переключает фильтр мотобатальона, меняет иконку, синхронизирует чекбокс
 * и сохраняет состояние под ключом "mob_motobat".
 */
public final class MotobatToggleListener implements View.OnClickListener {

    public final Main_Activity activity;

    public final ImageView icon;

    public final CheckBox checkBox;

    /**
     * @param activity главная Activity;
     * @param icon иконка маркера;
     * @param checkBox чекбокс маркера
     */
    public MotobatToggleListener(Main_Activity activity, ImageView icon, CheckBox checkBox) {
        this.activity = activity;
        this.icon = icon;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        Main_Activity main_Activity = this.activity;
        int stateCode = Main_Activity.stateCode;
        main_Activity.onFilterClick();
        // The branch tests the old state: on turns into off; from off, one click gives the flag
        // true, code 41, a checked box and true saved.
        if (main_Activity.motobatFilterOn) {
            this.icon.setBackgroundResource(2131231155);
            main_Activity.motobatFilterOn = false;
            main_Activity.motobatFilterCode = 0;
            this.checkBox.setChecked(false);
            main_Activity.savePreference("mob_motobat", false);
            return;
        }
        this.icon.setBackgroundResource(2131231154);
        main_Activity.motobatFilterOn = true;
        // The code is 0 exactly while the filter is off and 41 while it is on.
        main_Activity.motobatFilterCode = 41;
        this.checkBox.setChecked(true);
        main_Activity.savePreference("mob_motobat", true);
    }
}
