package app.listeners;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import tat.example.ildar.seer.Main_Activity;

/**
 * Stores the last signed-in Google account (or null) on the activity when run.
 */
public final class GoogleSignInStarter implements Runnable {
    public final Main_Activity activity;

    public GoogleSignInStarter(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.signInAccount = GoogleSignIn.getLastSignedInAccount(activity);
    }
}
