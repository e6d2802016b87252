/*
 * Runnable with two jobs picked by mode. Mode 0 shows a non-cancelable yes/no notice about a voice
 * output error on Main_Activity. Any other mode hides the profile screen's main progress bar.
 */
package app.listeners;

import android.app.Dialog;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.profile.ProfileCallback;

import androidx.appcompat.app.AlertDialog;

public final class VoiceDialogTask implements Runnable {
    public final Object target;
    public final int mode;

    public VoiceDialogTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Main_Activity activity = (Main_Activity) target;
                // Only the presence of the "voiceboolean" key is checked, not its value.
                if (activity.prefs.contains("voiceboolean")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.notice_string);
                    String message = activity.getResources().getString(R.string.voice_out_error);
                    builder.setMessage(message);
                    // Both button listeners get the activity and mode 0.
                    builder.setPositiveButton(R.string.yes_string, new DialogClickListener2(activity, 0))
                            .setNegativeButton(R.string.no_string, new DialogActionClickListener(activity, 0));
                    // The dialog is built but not shown if the activity is finishing.
                    // setCancelable(false) means back or an outside tap cannot close it, so the
                    // user must pick a button.
                    if (!activity.isFinishing()) {
                        Dialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
                break;
            }
            default: {
                ProfileCallback callback = (ProfileCallback) target;
                // 4 is View.INVISIBLE.
                callback.owner.activity.mainProgressBar.setVisibility(4);
                break;
            }
        }
    }
}
