/*
 * Resets My_Profile_Activity to its signed-out look when the task completes. It shows the sign-in
 * button, hides the continue button and signed-in label, and writes "0" into the code, country,
 * phone, city, birth date and membership fields. It restores the default name, terms status text
 * and colour, and avatar from resources, clears signedIn and shows a toast.
 */
package profile.listeners;

import android.view.View;

import com.google.android.gms.tasks.Task;

import tat.example.ildar.seer.profile.My_Profile_Activity;
import com.google.android.gms.tasks.OnCompleteListener;

public final class ProfileLoadCompleteListener implements OnCompleteListener {
    public final My_Profile_Activity activity;

    public ProfileLoadCompleteListener(My_Profile_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        // The task's result is never read, so success and failure reset the screen in the same
        // way.
        My_Profile_Activity activity = this.activity;
        activity.signInButton.setVisibility(View.VISIBLE);
        View view = activity.continueButton;
        view.setVisibility(8);
        activity.codeView.setText("0");
        activity.countryView.setText("0");
        activity.phoneView.setText("0");
        activity.cityView.setText("0");
        activity.birthDateView.setText("0");
        activity.membershipView.setText("0");
        activity.nameView.setText(2131886136);
        activity.termsStatusView.setText(activity.getResources().getString(2131886690));
        activity.termsStatusView.setTextColor(activity.getResources().getColor(2131099703));
        activity.avatarView.setImageResource(2131230911);
        activity.signedIn = false;
        activity.showToast(activity.getResources().getString(2131886802));
        activity.signedInLabel.setVisibility(8);
    }
}
