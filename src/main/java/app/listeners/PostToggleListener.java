/*
 * Handles a click on the post filter control of Main_Activity: onFilterClick runs first, then
 * postFilterOn flips and the icon background, the checkbox, postFilterCode and the value passed to
 * savePreference under stac_post are all set to match the new state.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import tat.example.ildar.seer.Main_Activity;

/**
 * Переключает фильтр постов, меняет иконку, синхронизирует чекбокс
 * и сохраняет состояние под ключом "stac_post".
 */
public final class PostToggleListener implements View.OnClickListener {

    public final Main_Activity activity;

    public final ImageView icon;

    public final CheckBox checkBox;

    /**
     * @param activity главная Activity;
     * @param icon иконка маркера;
     * @param checkBox чекбокс маркера
     */
    public PostToggleListener(Main_Activity activity, ImageView icon, CheckBox checkBox) {
        this.activity = activity;
        this.icon = icon;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        Main_Activity main_Activity = this.activity;
        int stateCode = Main_Activity.stateCode;
        main_Activity.onFilterClick();
        // The old state picks the branch: on turns into off; from off, one click gives the flag
        // true, code 9, a checked box and true saved.
        if (main_Activity.postFilterOn) {
            this.icon.setBackgroundResource(2131231224);
            main_Activity.postFilterOn = false;
            main_Activity.postFilterCode = 0;
            this.checkBox.setChecked(false);
            main_Activity.savePreference("stac_post", false);
            return;
        }
        this.icon.setBackgroundResource(2131231223);
        main_Activity.postFilterOn = true;
        // The code is 0 exactly while the filter is off and 9 while it is on.
        main_Activity.postFilterCode = 9;
        this.checkBox.setChecked(true);
        main_Activity.savePreference("stac_post", true);
    }
}
