/*
 * Toggles whether camera markers are shown on the main activity's map, driven from a row in the
 * filter dialog. The activity's showCamera flag decides the direction of each click. The click
 * flips the flag, swaps the row icon between its on drawable and its "2" off drawable, keeps the
 * check box in step, and saves the new value through saveBoolean under mob_camera.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;

public final class CameraToggleListener implements View.OnClickListener {
    public final Main_Activity activity;
    public final ImageView icon;
    public final CheckBox checkBox;

    public CameraToggleListener(Main_Activity activity, ImageView icon, CheckBox checkBox) {
        this.activity = activity;
        this.icon = icon;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        Main_Activity act = activity;
        act.playSound();
        if (!act.showCamera) {
            icon.setBackgroundResource(R.drawable.set_filter_camera);
            act.showCamera = true;
            // Unlike the sibling filter toggles, this one also sets cameraRange: 30 while cameras
            // are shown and 0 once they are hidden.
            act.cameraRange = 30;
            checkBox.setChecked(true);
            act.saveBoolean("mob_camera", true);
        } else {
            icon.setBackgroundResource(R.drawable.set_filter_camera2);
            act.showCamera = false;
            act.cameraRange = 0;
            checkBox.setChecked(false);
            act.saveBoolean("mob_camera", false);
        }
    }
}
