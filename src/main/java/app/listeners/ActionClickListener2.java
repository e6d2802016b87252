/*
 * Routes a click to one of three actions, picked by the mode fixed at construction. Mode 0 shows
 * the category-7 post list on Main_Activity. Mode 1 starts a location request from Main_Activity's
 * current position unless geolocation or movement is locked. Any other mode opens message creation
 * on City_Messages_List_Activity. The host is cast to whatever activity the mode expects, so
 * pairing a mode with the wrong host throws ClassCastException on click.
 */
package app.listeners;

import android.view.View;

import app.listeners2.OpenProfileClickListener;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AlertDialog;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 are handled explicitly, and every other value falls
     * to the city-message branch.
     */
    public final int mode;
    public final FragmentActivity host;

    public ActionClickListener2(FragmentActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity host = this.host;
        switch (mode) {
            case 0:
                int i = Main_Activity.sharedState;
                Main_Activity mainActivity1 = (Main_Activity) host;
                mainActivity1.prepareClick();
                mainActivity1.showPostList(mainActivity1.category7Posts, "7");
                break;
            case 1:
                int i2 = Main_Activity.sharedState;
                Main_Activity mainActivity2 = (Main_Activity) host;
                mainActivity2.prepareClick();
                // The checks run in order: geolocation lock, then movement lock, then a known
                // location. Each lock shows its own message, while a null currentLocation does
                // nothing at all.
                if (!mainActivity2.geolocationLocked) {
                    if (!mainActivity2.movementLocked) {
                        if (mainActivity2.currentLocation != null) {
                            // Coordinates are passed as decimal strings built with String.valueOf,
                            // so a latitude of 55.79 is sent as "55.79". The sheet state is
                            // changed only after the request has been started.
                            Main_Activity.LocationRequest2.start(mainActivity2.new LocationRequest2(),
                                    String.valueOf(mainActivity2.currentLocation.latitude),
                                    String.valueOf(mainActivity2.currentLocation.longitude));
                            mainActivity2.sheetBehavior.setState(5);
                        }
                    } else {
                        mainActivity2.showMessage(mainActivity2.getResources().getString(2131886663));
                    }
                } else {
                    mainActivity2.showMessage(mainActivity2.getResources().getString(2131886668));
                }
                break;
            default:
                City_Messages_List_Activity cityActivity = (City_Messages_List_Activity) host;
                if (cityActivity.account != null) {
                    // Creation is allowed only when the stored termsofuse value is exactly 1. A
                    // missing key or any other value leads to the terms dialog instead.
                    if (cityActivity.preferences.contains("termsofuse") && cityActivity.preferences.getInt("termsofuse", 0) == 1) {
                        cityActivity.openCreateMessage();
                    } else {
                        cityActivity.showTermsDialog();
                    }
                } else {
                    // With no signed-in account, a dialog is shown whose positive button uses
                    // OpenProfileClickListener, and no message is created.
                    AlertDialog.Builder builder = new AlertDialog.Builder(cityActivity);
                    builder.setTitle(2131886684);
                    String resource = cityActivity.getResources().getString(2131886124);
                    builder.setMessage(resource);
                    builder.setPositiveButton(2131886562, new OpenProfileClickListener(cityActivity));
                    builder.create().show();
                }
                break;
        }
    }
}
