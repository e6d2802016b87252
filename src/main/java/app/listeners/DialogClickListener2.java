package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

/**
 * Positive button of a notice dialog; kind picks the screen. Kind 0: the map screen's "install
 * the Google voice engine?" opens its store page (TTS is made again on the next resume). Kind 1:
 * the comments screen's "sign in first" notice opens the own-profile screen, where the user signs in.
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final FragmentActivity target;

    public DialogClickListener2(FragmentActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The target type must match the kind: Main_Activity for 0, City_Comments_List_Activity
        // for 1. Otherwise the cast throws.
        switch (kind) {
            case 0: {
                Main_Activity activity = (Main_Activity) target;
                activity.playSound();
                // This is set before leaving for the store, so the next resume knows to create the
                // speech engine again.
                activity.ttsPending = true;
                activity.openLink("market://details?id=com.google.android.tts");
                break;
            }
            case 1: {
                City_Comments_List_Activity activity = (City_Comments_List_Activity) target;
                activity.playSound();
                // The comments screen stays below the profile screen in the back stack, so going
                // back returns to it.
                activity.startActivity(new Intent(activity, My_Profile_Activity.class));
                break;
            }
        }
    }
}
