/*
 * Turns a click into a choice of photo source on the main screen; it acts only for kind 0, and any
 * other kind does nothing. The button number that the existing comment refers to is the kind each
 * ChoiceDialogListener gets here.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;

/**
 * Kind 0 (the sheet's photo button): asks camera or gallery; ChoiceDialogListener 1 / 2 opens it
 * and Main_Activity.onActivityResult shows the picture in photoThumb.
 */
public final class AddMediaClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public AddMediaClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            // For kind 0 the target must be a Main_Activity, or this cast throws
            // ClassCastException.
            Main_Activity activity = (Main_Activity) target;
            activity.playClickSound();
            // The camera is the positive button and the gallery the negative one; both listeners
            // get the same activity and differ only in kind.
            new AlertDialog.Builder(activity).setTitle(R.string.photo_label)
                    .setPositiveButton(R.string.camera_label, new ChoiceDialogListener(activity, 1))
                    .setNegativeButton(R.string.item_gallery, new ChoiceDialogListener(activity, 2)).create().show();
        }
    }
}
