/*
 * Click handler with two branches chosen by kind. Kind 0 plays the click sound and passes
 * rowValue10 with the label "10" to chooseValue. Any other kind plays the sound and passes
 * iconValue4 to editValue.
 */
package app.listeners;

import android.view.View;

import tat.example.ildar.seer.Main_Activity;

public final class MainToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final Main_Activity activity;

    public MainToggleClickListener(Main_Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Main_Activity activity = this.activity;
        switch (kind) {
            case 0:
                activity.playClickSound();
                activity.chooseValue(activity.rowValue10, "10");
                return;
            default:
        activity.playClickSound();
        activity.editValue(activity.iconValue4);
        }

    }
}
