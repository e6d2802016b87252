package display;

import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.UsimCallback;

/**
 * UI step after the signed-in profile load (UsimCallback), chosen by kind. Kind 2 shows the
 * loaded profile (the response text) on the screen.
 */
public final class ProfileDataRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public ProfileDataRunnable(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            // payload is the raw response text. target must be the UsimCallback whose owner holds
            // the profile activity. Any other kind does nothing.
            My_Profile_Activity.applyProfileJson(((UsimCallback) target).owner.activity, (String) payload);
        }
    }
}
