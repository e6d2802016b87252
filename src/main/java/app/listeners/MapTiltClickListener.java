/*
 * Toggles map tilt on each click of a Main_Activity button. The current mapTiltEnabled value
 * decides whether tilt is enabled or disabled. The new state is saved under the "maptilt" setting,
 * and the button is then refreshed.
 */
package app.listeners;

import android.view.View;

import tat.example.ildar.seer.Main_Activity;

public final class MapTiltClickListener implements View.OnClickListener {
    public final Main_Activity activity;

    public MapTiltClickListener(Main_Activity main_Activity) {
        this.activity = main_Activity;
    }

    @Override
    public final void onClick(View view) {
        int code = Main_Activity.defaultCode;
        Main_Activity main_Activity = this.activity;
        main_Activity.playClickSound();
        if (!main_Activity.mapTiltEnabled) {
            main_Activity.enableMapTilt();
            main_Activity.saveSetting("maptilt", true);
        } else {
            main_Activity.disableMapTilt();
            main_Activity.saveSetting("maptilt", false);
        }
        // Runs after either branch, so the button reflects the state that was just saved.
        main_Activity.updateMapTiltButton();
    }
}
