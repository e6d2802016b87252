package app.listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import tat.example.ildar.seer.Main_Activity;

/**
 * Слушатель переключения состояния DPS-маркеров для Main_Activity.<br/>
 * При нажатии инвертирует состояние dpsFilterOn, меняет иконку,
 * синхронизирует чекбокс и устанавливает dpsFilterCode (40 при включении, 0 при выключении).
 */
public final class DpsToggleListener implements View.OnClickListener {

    public final Main_Activity activity;

    public final ImageView icon;

    public final CheckBox checkBox;

    /**
     * @param activity главная Activity;
     * @param icon иконка DPS-маркера;
     * @param checkBox чекбокс DPS-маркера
     */
    public DpsToggleListener(Main_Activity activity, ImageView icon, CheckBox checkBox) {
        this.activity = activity;
        this.icon = icon;
        this.checkBox = checkBox;
    }

    /**
     * Обрабатывает нажатие. Инвертирует состояние dpsFilterOn.<br/>
     * При dpsFilterOn = true — выключает фильтр (dpsFilterCode = 0, чекбокс снимается).<br/>
     * При dpsFilterOn = false — включает фильтр (dpsFilterCode = 40, чекбокс ставится).
     *
     * @param view нажатый view
     */
    @Override
    public final void onClick(View view) {
        Main_Activity main_Activity = this.activity;
        int stateCode = Main_Activity.stateCode;
        // onFilterClick runs before dpsFilterOn flips, so it sees the previous state.
        main_Activity.onFilterClick();
        if (main_Activity.dpsFilterOn) {
            this.icon.setBackgroundResource(2131230905);
            main_Activity.dpsFilterOn = false;
            main_Activity.dpsFilterCode = 0;
            this.checkBox.setChecked(false);
            // The "mob_dps" preference always gets the new state, matching the icon and the
            // checkbox.
            main_Activity.savePreference("mob_dps", false);
            return;
        }
        this.icon.setBackgroundResource(2131230904);
        main_Activity.dpsFilterOn = true;
        main_Activity.dpsFilterCode = 40;
        this.checkBox.setChecked(true);
        main_Activity.savePreference("mob_dps", true);
    }
}
