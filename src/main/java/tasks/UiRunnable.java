package tasks;

import android.app.ProgressDialog;
import android.widget.ImageView;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.cities.City_Create_Message_Activity;

/**
 * UI-thread step chosen by kind. Kind 3: before the large photo of a new city message is uploaded,
 * shows the uploader's progress dialog (dismissed by CreateResultCallback / ImageStatusRunnable).
 * Kind 2: a group message's media slot finished uploading, so its preview is shown fully opaque
 * again (the attachment reset dims the slots to 0.5).
 */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UiRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // For kind 2 the target must be the ImageView itself.
        if (kind == 2) {
            ((ImageView) target).setAlpha(1.0F);
        } else if (kind == 3) {
            City_Create_Message_Activity.LargeImageUploader uploader = (City_Create_Message_Activity.LargeImageUploader) target;
            City_Create_Message_Activity activity = uploader.activity;
            // Each run makes a new dialog and replaces any earlier one held by the uploader.
            uploader.progressDialog = new ProgressDialog(activity);
            uploader.progressDialog.setMessage(activity.getResources().getString(R.string.chat_summary));
            // A dialog cannot be shown for a finishing activity, so there it is only created. It
            // is still kept in progressDialog, so the later dismiss finds it.
            if (!activity.isFinishing()) {
                uploader.progressDialog.show();
            }
        }
    }
}
