/*
 * Two unrelated actions share one listener and use the untyped data field differently. Mode 0
 * treats data as a LatLng, passes it with 70 and true to the main activity's moveCamera, then
 * hides the overlay and dismisses the dialog. Any other mode treats data as the terms checkbox:
 * when checked it dismisses the dialog, opens group creation and saves termsofuse as 1, and
 * otherwise posts a warning runnable.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;


import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Groups_List_Activity;

public final class TermsAcceptClickListener implements View.OnClickListener {

    public final int mode;
    public final FragmentActivity host;
    public final AlertDialog dialog;
    /**
     * Its type depends on mode, LatLng for 0 and CheckBox otherwise; the casts in onClick throw
     * ClassCastException on a mismatch.
     */
    public final Object data;
    public TermsAcceptClickListener(FragmentActivity host, Object data, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.host = host;
        this.data = data;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        AlertDialog dialog = this.dialog;
        Object data = this.data;

        switch (mode) {
            case 0:
                Main_Activity activity = (Main_Activity) host;
                int requestCode = Main_Activity.REQUEST_CODE;
                LatLng location = (LatLng) data;
                activity.moveCamera(location.latitude, location.longitude, 70, true);
                activity.hideOverlay();
                dialog.dismiss();
                break;
            default:
                ArrayList groupItems = Groups_List_Activity.groupItems;
                Groups_List_Activity groupsActivity = (Groups_List_Activity) host;
                CheckBox termsCheckBox = (CheckBox) data;
                // An unchecked box leaves the dialog open and stores nothing, so the user can tick
                // it and tap again.
                if (termsCheckBox.isChecked()) {
                    dialog.dismiss();
                    groupsActivity.openCreateGroup();
                    SharedPreferences.Editor editor = groupsActivity.settings.edit();
                    // apply() writes asynchronously; openCreateGroup has already been called by
                    // the time the flag is queued.
                    editor.putInt("termsofuse", 1);
                    editor.apply();
                } else {
                    String warning = groupsActivity.getResources().getString(2131886794);
                    // E3.A_2 runs on the UI thread with the host, 2 and the warning string.
                    groupsActivity.runOnUiThread(new E3.A_2(groupsActivity, 2, warning));
                }
        };
    }

}
