/*
 * Handles the radius slider on the city messages screen. Every change is written to the activity's
 * radius. Paid users trigger a refresh whenever the value differs from defaultRadius. Unpaid users
 * are held at 2, and the first attempt to move the slider shows a warning dialog guarded by the
 * activity's flag field.
 */
package app.listeners2;

import android.widget.SeekBar;


import tat.example.ildar.seer.R;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import androidx.appcompat.app.AlertDialog;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final City_Messages_List_Activity activity;

    public SeekBarListener(City_Messages_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar sB, int progress, boolean flag) {
        City_Messages_List_Activity activity = this.activity;
        // radius is written before any check, so a rejected value is stored briefly until the
        // setProgress(2) call below runs this method again with 2.
        activity.radius = progress;
        if (sB != null) {
            if (activity.isPaid) {
                // Comparing against defaultRadius stops a repeated report of the same value from
                // refreshing twice.
                if (activity.defaultRadius != progress) {
                    activity.defaultRadius = progress;
                    activity.refresh();
                    return;
                }
                return;
            } else if (progress != 2) {
                // setProgress(2) calls this method again with progress 2, which fails the != 2
                // test and ends the nesting. For example, dragging to 5 stores 5, then 2.
                sB.setProgress(2);
                // Once the dialog has been shown, later attempts only snap the slider back.
                if (activity.flag) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.str_coutions);
                builder.setMessage(R.string.str_title_radius);
                // The positive button uses CommentDialogClickListener with mode 0, and cancelling
                // is handled by CityMessagesCancelListener.
                builder.setPositiveButton(R.string.str_positive_button, new CommentDialogClickListener(activity, 0));
                builder.setOnCancelListener(new CityMessagesCancelListener(activity));
                builder.create().show();
                activity.flag = true;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
