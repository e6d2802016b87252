/*
 * zag subclass that, when zaa() runs, starts the stored Intent for a result from the stored
 * Fragment with request code 2. It does nothing if the intent is null.
 */
package app.parcel;

import com.google.android.gms.common.internal.zag;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class ResultLauncher extends zag {

    public final Intent intent;
    public final Fragment launcher;

    public ResultLauncher(final Intent intent, final Fragment launcher) {
        this.intent = intent;
        this.launcher = launcher;
    }

    @Override
    protected final void zaa() {
        if (this.intent != null) {
            // Starting from the Fragment routes the result to that Fragment's onActivityResult
            // with request code 2.
            this.launcher.startActivityForResult(this.intent, 2);
        }
    }
}
