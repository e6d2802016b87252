package app.listeners;

import tat.example.ildar.seer.Main_Activity;

/**
 * Stores the result of the a_2.a lookup on the activity when run.
 */
public final class GoogleSignInStarter implements Runnable {
    public final Main_Activity activity;

    public GoogleSignInStarter(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.signInAccount = com.google.android.gms.auth.api.signin.a_2.a(activity);
    }
}
