package app.listeners3;

import com.yandex.mobile.ads.impl.vt0;

import tat.example.ildar.seer.groups.GroupYesCheckCallback;
import tat.example.ildar.seer.profile.My_Profile_Activity;

/**
 * Runs one of three actions chosen by kind; the target must have the type that kind expects. Other
 * kinds do nothing (their case was ExoPlayer's AsynchronousMediaCodecCallback flush countdown, merged
 * by R8).
 */
public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable2(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ((GroupYesCheckCallback) obj).groupsHolder.outer.createEnabled = 1;
                return;
            case 1:
                vt0.g((vt0) obj);
                return;
            case 2:
                ((My_Profile_Activity.RequestHolder) obj).outer.progressBar.setVisibility(0);
                return;
        }
    }
}
