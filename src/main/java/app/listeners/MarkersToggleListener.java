/*
 * Handles a click on the markers filter control of Main_Activity: onFilterClick runs first, then
 * markersFilterOn flips and the icon background, the checkbox, markersFilterCode and the value
 * passed to savePreference under stac_markers are all set to match the new state.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import tat.example.ildar.seer.Main_Activity;

/**
 * Переключает фильтр маркеров, меняет иконку, синхронизирует чекбокс
 * и сохраняет состояние под ключом "stac_markers".
 */
public final class MarkersToggleListener implements View.OnClickListener {

    public final Main_Activity activity;

    public final ImageView icon;

    public final CheckBox checkBox;

    /**
     * @param activity главная Activity;
     * @param icon иконка маркера;
     * @param checkBox чекбокс маркера
     */
    public MarkersToggleListener(Main_Activity activity, ImageView icon, CheckBox checkBox) {
        this.activity = activity;
        this.icon = icon;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        Main_Activity main_Activity = this.activity;
        int stateCode = Main_Activity.stateCode;
        main_Activity.onFilterClick();
        // The flag is read before it changes: when it is on, the click turns everything off; from
        // off, one click gives the flag true, code 19, a checked box and true saved.
        if (main_Activity.markersFilterOn) {
            this.icon.setBackgroundResource(2131231243);
            main_Activity.markersFilterOn = false;
            main_Activity.markersFilterCode = 0;
            this.checkBox.setChecked(false);
            main_Activity.savePreference("stac_markers", false);
            return;
        }
        this.icon.setBackgroundResource(2131231242);
        main_Activity.markersFilterOn = true;
        // The code is 0 exactly while the filter is off and 19 while it is on.
        main_Activity.markersFilterCode = 19;
        this.checkBox.setChecked(true);
        main_Activity.savePreference("stac_markers", true);
    }
}
