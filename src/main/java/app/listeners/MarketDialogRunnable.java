/*
 * Runs one of four deferred jobs selected by kind, each casting the shared target to the type its
 * branch needs. Kind 0 opens the store listing from a Main_Activity, kind 1 dismisses a
 * ProgressDialog and kind 2 hides a ProgressBar. Any other kind may ask an exoplayer2 source
 * object's callback to continue loading. ActivityTaskRunnable schedules kind 0 of this class on
 * the UI thread.
 */
package app.listeners;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.source.MediaPeriod;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.cities.City_Create_Message_Activity;

public final class MarketDialogRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MarketDialogRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                {
                    int code = Main_Activity.defaultCode;
                    Main_Activity mainActivity = (Main_Activity) obj;
                    mainActivity.getClass();
                    // An ACTION_VIEW intent with a market: URI lets whichever app handles store
                    // links open the listing.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id=org.example.viewer"));
                    try {
                        mainActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app on the device handles store links.
                    }
                    return;
                }
            case 1:
                {
                    int code = City_Create_Message_Activity.defaultFlags;
                    Dialog dialog = (ProgressDialog) obj;
                    // A null target is allowed: the cast of null succeeds and dismiss is simply
                    // skipped.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
            case 2:
                ((ProgressBar) obj).setVisibility(4);
                return;
            default:
                {
                    com.google.android.exoplayer2.source.m_2 source = (com.google.android.exoplayer2.source.m_2) obj;
                    // The callback r is called only while the flag M is false, and it receives
                    // this source as its argument. Before that, getClass makes a null callback
                    // fail with NullPointerException.
                    if (!source.M) {
                        MediaPeriod.Callback listener = source.r;
                        listener.getClass();
                        listener.onContinueLoadingRequested(source);
                    }
                    return;
                }
        }
    }
}
