/*
 * Subclass of the Play services zag class that, when zaa() runs, starts the stored Intent for a
 * result from the stored Activity. It does nothing if the intent is null.
 */
package app.parcel;

import com.google.android.gms.common.internal.zag;

import android.app.Activity;
import android.content.Intent;

public final class ActivityStarter extends zag {
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public ActivityStarter(final Intent intent, final Activity activity) {
        this.intent = intent;
        this.activity = activity;
        // The request code is fixed at 2, so the activity's onActivityResult must check for 2 to
        // recognize this result.
        this.requestCode = 2;
    }

    @Override
    protected final void zaa() {
        if (this.intent != null) {
            this.activity.startActivityForResult(this.intent, this.requestCode);
        }
    }
}
