package app.parcel;

import android.content.Intent;

import app.lifecycle.ActivityLauncher;

public final class ResultLauncher extends LaunchAction {

    public final Intent intent;
    public final ActivityLauncher launcher;

    public ResultLauncher(final Intent intent, final ActivityLauncher launcher) {
        this.intent = intent;
        this.launcher = launcher;
    }

    @Override
    public final void launch() {
        // Does nothing when the intent is null. Uses request code 2, the same code as the
        // activity-based starter.
        if (this.intent != null) {
            this.launcher.startActivityForResult(this.intent, 2);
        }
    }
}
