/*
 * Click handler for Main_Activity with two actions chosen by kind. Kind 0 shows a dialog with the
 * selected marker's id and coordinates, and any other kind opens secondLink through
 * openExternalLink. Both actions play the click sound first.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;

public final class IdInfoClickListener implements View.OnClickListener {
    // selects which of the shared click actions onClick() performs
    public final int kind;
    public final Main_Activity activity;

    public IdInfoClickListener(Main_Activity main_Activity, int kind) {
        this.kind = kind;
        this.activity = main_Activity;
    }

    @Override
    public final void onClick(View view) {
        int i;
        Main_Activity main_Activity = this.activity;
        switch (this.kind) {
            case 0:
                i = Main_Activity.defaultState;
                main_Activity.playClickSound();
                AlertDialog.Builder builder = new AlertDialog.Builder(main_Activity);
                View inflate = View.inflate(main_Activity, R.layout.user_info_layout, null);
                TextView textView = (TextView) inflate.findViewById(R.id.id_text);
                TextView textView2 = (TextView) inflate.findViewById(R.id.name_text);
                // Reads the selected marker values currently set on the activity, and
                // selectedMarkerPosition must be non-null here. The coordinates are joined by one
                // space, for example "55.79 49.12".
                textView.setText("Id: " + main_Activity.selectedMarkerId);
                textView2.setText(main_Activity.selectedMarkerPosition.latitude + " " + main_Activity.selectedMarkerPosition.longitude);
                builder.setView(inflate);
                // The positive button passes the activity to EditTextDialogListener, which handles
                // the edit.
                builder.setPositiveButton(R.string.keys_edit, new EditTextDialogListener(main_Activity));
                builder.create().show();
                return;
            default:
                i = Main_Activity.defaultState;
                main_Activity.playClickSound();
                main_Activity.openExternalLink(main_Activity.secondLink);
                return;
        }
    }
}
