package results;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import tat.example.ildar.seer.profile.My_Profile_Activity;

/**
 * Result of the Google sign-in screen: hands the signed-in account task to the profile screen.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final My_Profile_Activity activity;

    public ActivityResultHandler(My_Profile_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // The result code is not checked, so handleSignInResult gets the task whatever the
        // outcome, including a cancelled sign-in.
        activity.handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(result.getData()));
    }
}
