// Stand-in for the R8-merged Runnable (alias app.background.ContextTask) that SimpleTaskRunnable (kind 2,
// profileinstaller's background profile write, never made by the app) hands to its executor: kind 4 writes the
// app's baseline profile for the context.
package app.background;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

public final class ContextTask implements Runnable {
    public final int kind;
    public final Context context;

    public ContextTask(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ProfileInstaller.writeProfile(context);
        }
    }
}
