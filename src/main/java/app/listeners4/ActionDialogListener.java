/*
 * Handles a button press in one of two dialogs, chosen by mode. Mode 0 plays the click sound and
 * cancels the support dialog. Otherwise item 0 posts a form naming the current user and
 * pendingMessage to the report endpoint, and EmptyCheckCallback handles the reply. Item 1 adds or
 * removes pendingMessage in the stored "blockuserid" set and then reloads the profile.
 */
package app.listeners4;

import android.content.DialogInterface;

import java.util.HashSet;

import okhttp3.MultipartBody;
import okhttp3.Request;

import app.component.ServerRequest;
import app.share.ShareUtils;
import tat.example.ildar.seer.menu.Support_Activity;
import tat.example.ildar.seer.profile.EmptyCheckCallback;
import tat.example.ildar.seer.profile.Other_Profile_Activity;

/**
 * Mode 0: Cancel of the support feedback dialog. Any other mode: the other profile's action list,
 * item 0 reports the user kept in pendingMessage, item 1 blocks or unblocks them.
 */
public final class ActionDialogListener implements DialogInterface.OnClickListener {
    /**
     * Cast according to mode when the click arrives, so a target of the wrong activity type for
     * its mode throws ClassCastException only then.
     */
    public final Object target;
    public final int mode;

    public ActionDialogListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                ((Support_Activity) target).playClickSound();
                dialog.cancel();
                break;
            default:
                Other_Profile_Activity activity = (Other_Profile_Activity) target;
                activity.playClickSound();
                // Any other item index does nothing beyond the click sound.
                if (which == 0) {
                    // The holder is an inner instance of this activity and supplies the HTTP
                    // client that sends the report.
                    Other_Profile_Activity.MessageHolder holder = activity.new MessageHolder();
                    MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                    formBuilder.setType(MultipartBody.FORM);
                    formBuilder.addFormDataPart("user_id", ShareUtils.buildTokenAlt(activity.getContentResolver()));
                    formBuilder.addFormDataPart("report_user_id", activity.pendingMessage);
                    Request.Builder requestBuilder = new Request.Builder();
                    // The request URL is built from the activity's baseUrl plus the report path
                    // before the method and form body are attached.
                    ServerRequest.setUrl(new StringBuilder(), activity.baseUrl, "users/profiles/report_user.php", requestBuilder);
                    requestBuilder.method("POST", formBuilder.build());
                    holder.client.newCall(requestBuilder.build()).enqueue(new EmptyCheckCallback(holder));
                } else if (which == 1) {
                    // The stored set is copied before it is changed, as SharedPreferences requires.
                    HashSet<String> blocked = new HashSet<>(activity.preferences.getStringSet("blockuserid", new HashSet<String>()));
                    // flag_blocked picks the direction: an already blocked user is removed
                    // (unblocked), any other user is added; adding an id already present leaves
                    // the set unchanged.
                    if (activity.flag_blocked) {
                        blocked.remove(activity.pendingMessage);
                        // loadProfile sets the blocked text but never clears it.
                        activity.data_t.setText("");
                    } else {
                        blocked.add(activity.pendingMessage);
                    }
                    // apply updates the in-memory preferences at once, so the loadProfile call
                    // below already sees the new set.
                    activity.preferences.edit().putStringSet("blockuserid", blocked).apply();
                    activity.loadProfile();
                }
        }
    }
}
