/*
 * Click handler with two branches chosen by kind. Kind 0 plays the click sound and passes
 * rowValue9 with the label "9" to chooseValue. Any other kind plays the sound and passes
 * iconValue3 to editValue.
 */
package app.listeners;

import android.view.View;

import tat.example.ildar.seer.Main_Activity;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Main_Activity activity;

    public MainMenuClickListener(Main_Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Main_Activity activity = this.activity;
        switch (kind) {
            case 0:
                activity.playClickSound();
                activity.chooseValue(activity.rowValue9, "9");
                return;
            default:
        activity.playClickSound();
        activity.editValue(activity.iconValue3);
        }

    }
}
