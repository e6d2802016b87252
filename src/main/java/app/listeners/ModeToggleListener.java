/*
 * Cycles the main activity's tracking mode on each click of the mode button. The current modeValue
 * picks the next value, button drawable and label text. A small code is saved under "rezhim" (1
 * for 250, 2 for 500, 3 for 1000), and refreshState applies the change.
 */
package app.listeners;

import android.view.View;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;

public final class ModeToggleListener implements View.OnClickListener {
    public final Main_Activity activity;

    public ModeToggleListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Main_Activity act = activity;
        act.playSound();
        int mode = act.modeValue;
        // Cycles 250 -> 500 -> 1000 -> 250 and stores the chosen mode
        switch (mode) {
            case 250:
                act.modeButton.setBackgroundResource(R.drawable.control_mode_high);
                act.modeValue = 500;
                act.modeText = act.getResources().getString(R.string.mode_high);
                act.saveInt(2, "rezhim");
                break;
            case 500:
                act.modeButton.setBackgroundResource(R.drawable.control_mode_speed);
                act.modeValue = 1000;
                act.modeText = act.getResources().getString(R.string.mode_speed);
                act.saveInt(3, "rezhim");
                break;
            case 1000:
                act.modeButton.setBackgroundResource(R.drawable.control_mode_normal);
                act.modeValue = 250;
                act.modeText = act.getResources().getString(R.string.mode_normal);
                act.saveInt(1, "rezhim");
                break;
        }
        // Called after every click, even when no case matched, so the activity always re-reads the
        // current mode state.
        act.refreshState();
    }
}
