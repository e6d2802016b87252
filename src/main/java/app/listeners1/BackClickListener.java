/*
 * Validates the group form and posts it as a multipart form to the server's create script, for
 * kind 1 only. The click reads both text fields, stops at the first rule broken, and otherwise
 * marks the activity busy, shows progress through a fresh ClientHolder and enqueues the request on
 * that holder's client. The reply is handled later, off this method, by the callback, which gets
 * the same holder.
 */
package app.listeners1;

import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.component.ServerRequest;
import app.listeners3.ShowProgressRunnable;
import app.share.ShareUtils;
import okhttp3.MultipartBody;
import okhttp3.Request;
import tat.example.ildar.seer.groups.GroupCreateCallback;
import tat.example.ildar.seer.groups.Group_Create_Activity;

/**
 * Kind 1: the create button of Group_Create_Activity. Checks the name (1..30 characters) and the
 * description (31..999) like the group edit screen, then sends the new group; GroupCreateCallback
 * takes the reply (the new group id as "mes_id").
 */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public BackClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                Group_Create_Activity activity = (Group_Create_Activity) target;
                // Ignored while a create or upload runs.
                if (activity.busy) {
                    break;
                }
                String name = activity.nameInput.getText().toString();
                String description = activity.descriptionInput.getText().toString();
                // Zero means no rule is broken; otherwise it holds the string resource id of the
                // first failed check.
                int warning = 0;
                // Checks run in order, so only one message shows: name "Hiking" with a
                // 30-character description fails only the "<= 30" test, while a 1000-character
                // description fails the ">= 1000" test.
                if (name.isEmpty()) warning = 2131886774;
                else if (name.length() > 30) warning = 2131886768;
                else if (description.isEmpty()) warning = 2131886773;
                else if (description.length() <= 30) warning = 2131886772;
                else if (description.length() >= 1000) warning = 2131886771;
                if (warning != 0) {
                    (warning == 2131886774 || warning == 2131886768 ? activity.nameInput : activity.descriptionInput).requestFocus();
                    activity.showMessage(activity.getResources().getString(warning));
                    break;
                }
                // The admin e-mail and account id sent below come from the last Google account
                // signed in on this device.
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
                Group_Create_Activity.ClientHolder holder = activity.new ClientHolder();
                // Progress is shown on the UI thread through the same holder whose client sends
                // the request.
                activity.runOnUiThread(new ShowProgressRunnable(holder));
                // Set before the call is queued, so a second tap while it runs stops at the busy
                // check above.
                activity.busy = true;
                MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                bodyBuilder.setType(MultipartBody.FORM);
                bodyBuilder.addFormDataPart("user_id", ShareUtils.buildTokenAlt(activity.getContentResolver()));
                bodyBuilder.addFormDataPart("text_title", name);
                bodyBuilder.addFormDataPart("text_snippet", description);
                // Each checkbox is sent as "1" when checked and "0" when not.
                bodyBuilder.addFormDataPart("show_admin", activity.optionCheckBox.isChecked() ? "1" : "0");
                bodyBuilder.addFormDataPart("group_type", activity.privacyCheckBox.isChecked() ? "1" : "0");
                // String.valueOf turns a null e-mail or id into the text "null" instead of
                // throwing.
                bodyBuilder.addFormDataPart("admin_email", String.valueOf(account.getEmail()));
                bodyBuilder.addFormDataPart("admin_accid", String.valueOf(account.getId()));
                Request.Builder requestBuilder = new Request.Builder();
                // The URL is the server base followed directly by the script path, with no
                // separator added.
                ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/control/create_group.php", requestBuilder);
                requestBuilder.method("POST", bodyBuilder.build());
                // enqueue returns at once; the outcome reaches only GroupCreateCallback.
                holder.client.newCall(requestBuilder.build()).enqueue(new GroupCreateCallback(holder));
                break;
            }
        }
    }
}
