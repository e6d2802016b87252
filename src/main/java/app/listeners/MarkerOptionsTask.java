/*
 * Runnable whose kind picks the action. Kind 0 builds and shows the marker options dialog for a
 * LatLng on Main_Activity. Kind 1 passes target and data to um1.c, and any other kind applies a
 * profile JSON string to the activity reached through a StatusCallback. Both fields are untyped,
 * so their runtime types must match the kind given at construction, or the casts throw.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;
import com.yandex.mobile.ads.impl.mf;
import com.yandex.mobile.ads.impl.um1;

import androidx.appcompat.app.AlertDialog;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.StatusCallback;

public final class MarkerOptionsTask implements Runnable {
    // selects which of the shared actions run() performs
    public final int kind;
    /**
     * Holds the Main_Activity, the um1 or the StatusCallback, depending on kind.
     */
    public final Object target;
    /**
     * Holds the LatLng for kind 0, the mf for kind 1, or the JSON String otherwise.
     */
    public final Object data;

    public MarkerOptionsTask(Object obj, int kind, Object data) {
        this.kind = kind;
        this.target = obj;
        this.data = data;
    }

    @Override
    public final void run() {
        Object obj = this.data;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                int i = Main_Activity.defaultState;
                Main_Activity main_Activity = (Main_Activity) obj2;
                main_Activity.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(main_Activity);
                builder.setTitle(R.string.title_marker_options);
                View inflate = View.inflate(main_Activity, R.layout.marker_layout, null);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.send_marker_repost_layout);
                LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.send_marker_report_layout);
                LinearLayout linearLayout3 = (LinearLayout) inflate.findViewById(R.id.location_report_layout);
                LinearLayout linearLayout4 = (LinearLayout) inflate.findViewById(R.id.radius_layout);
                LinearLayout linearLayout5 = (LinearLayout) inflate.findViewById(R.id.zoom_layout);
                LinearLayout linearLayout6 = (LinearLayout) inflate.findViewById(R.id.support_layout);
                LinearLayout linearLayout7 = (LinearLayout) inflate.findViewById(R.id.copy_layout);
                LinearLayout linearLayout8 = (LinearLayout) inflate.findViewById(R.id.open_title_layout);
                builder.setView(inflate);
                // The dialog is created before the row listeners so each of them can be given it.
                // Every row also gets the same LatLng taken from data.
                AlertDialog create = builder.create();
                linearLayout.setOnClickListener(new SendMarkerRepostListener(main_Activity, (LatLng) obj, create));
                linearLayout2.setOnClickListener(new SendMarkerReportListener(main_Activity, (LatLng) obj, create));
                linearLayout3.setOnClickListener(new LocationReportClickListener(main_Activity, (LatLng) obj, create));
                linearLayout4.setOnClickListener(new MapRadiusClickListener(main_Activity, (LatLng) obj, create));
                linearLayout5.setOnClickListener(new MapZoomClickListener(main_Activity, (LatLng) obj, create));
                linearLayout6.setOnClickListener(new TermsAcceptClickListener(main_Activity, (LatLng) obj, create, 0));
                linearLayout7.setOnClickListener(new LocationOptionClickListener(main_Activity, (LatLng) obj, create));
                linearLayout8.setOnClickListener(new MapSelectionClickListener(main_Activity, (LatLng) obj, create));
                // Sets verticalMargin to -0.2, a fraction of the container height that offsets the
                // dialog's position. A missing window is skipped, and a NullPointerException from
                // this block is swallowed.
                try {
                    if (create.getWindow() != null) {
                        create.getWindow().getAttributes().verticalMargin = -0.2f;
                    }
                } catch (NullPointerException unused) {
                }
                create.show();
                // Runs only after show(), so the activity is told once the dialog has been asked
                // to appear.
                main_Activity.onMarkerDialogShown();
                return;
            case 1:
                um1.c((um1) obj2, (mf) obj);
                return;
            default:
                // data must be the JSON string, and target a StatusCallback whose owner holds the
                // profile activity to update.
                My_Profile_Activity.applyProfileJson(((StatusCallback) obj2).owner.activity, (String) obj);
                return;
        }
    }
}
