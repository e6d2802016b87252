/*
 * Mode 0 posts an ActivityRunnable to the main activity's UI thread, mode 1 validates and submits
 * group edits, and any other mode opens a comment's content viewer. For mode 1 the name is checked
 * first and the description only if the name passed; each failure focuses the field and shows a
 * resource message. Valid input is copied into the activity's draft fields, the upload flag is
 * raised, and a multipart POST goes to change_group.php through a ClientHolder's client, with
 * GroupChangeCallback taking the response.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import okhttp3.MultipartBody;
import okhttp3.Request;
import app.component.ServerRequest;
import app.share.ShareUtils;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Change_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class GroupChangeClickListener implements View.OnClickListener {

    public final int mode;
    public final FragmentActivity host;
    public GroupChangeClickListener(FragmentActivity host,int mode) {
        this.mode = mode;
        this.host = host;
    }
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Main_Activity mainActivity = (Main_Activity) host;
                int requestCode = Main_Activity.REQUEST_CODE;
                mainActivity.runOnUiThread(new app.controls.ActivityRunnable(1, mainActivity));
                break;
            case 1:
                Group_Change_Activity changeActivity = (Group_Change_Activity) host;
                // Ignores the click while an earlier submission is running; the flag is raised
                // below before the request is sent.
                if (!changeActivity.isUploading) {
                    boolean nameEmpty = changeActivity.nameInput.getText().toString().equals("");

                    boolean nameValid = false;
                    if (!nameEmpty) {
                        if (changeActivity.nameInput.getText().toString().length() > 0) {
                            // The name must be 1 to 30 characters; for example 31 characters shows
                            // a different message from the empty case and keeps focus on the name
                            // field.
                            if (changeActivity.nameInput.getText().toString().length() <= 30) {
                                changeActivity.draftCaption = changeActivity.nameInput.getText().toString();
                                nameValid = true;
                            } else {
                                changeActivity.nameInput.requestFocus();
                                changeActivity.showMessage(changeActivity.getResources().getString(2131886768));
                            }
                        } else {
                            changeActivity.nameInput.requestFocus();
                            changeActivity.showMessage(changeActivity.getResources().getString(2131886774));
                        }
                    } else {
                        changeActivity.nameInput.requestFocus();
                        changeActivity.showMessage(changeActivity.getResources().getString(2131886774));
                    }

                    // valid stays false unless both fields pass, so a bad name never reaches the
                    // description checks and only one message is shown.
                    boolean valid = false;
                    if (nameValid) {
                        boolean descriptionEmpty = changeActivity.descriptionInput.getText().toString().equals("");

                        if (descriptionEmpty) {
                            changeActivity.descriptionInput.requestFocus();
                            changeActivity.showMessage(changeActivity.getResources().getString(2131886773));
                        } else if (changeActivity.descriptionInput.getText().toString().length() <= 30) {
                            changeActivity.descriptionInput.requestFocus();
                            changeActivity.showMessage(changeActivity.getResources().getString(2131886772));
                        } else if (changeActivity.descriptionInput.getText().toString().length() >= 1000) {
                            changeActivity.descriptionInput.requestFocus();
                            changeActivity.showMessage(changeActivity.getResources().getString(2131886771));
                        } else {
                            changeActivity.draftTitle = changeActivity.descriptionInput.getText().toString();
                            valid = true;
                        }
                    }
                    // draftLink becomes "1" on every pass through this branch, valid or not, and
                    // is sent as show_admin.
                    changeActivity.draftLink = "1";
                    if (valid) {
                        // ClientHolder is an inner instance tied to this activity; the same holder
                        // feeds the UI runnable, supplies the client and is handed to the
                        // callback.
                        Group_Change_Activity.ClientHolder holder = changeActivity.new ClientHolder();
                        changeActivity.runOnUiThread(new ActivityRunnable(1,holder));
                        // Raised before the request is enqueued so a second tap is ignored by the
                        // check above and by FinishClickListener.
                        changeActivity.isUploading = true;
                        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                        bodyBuilder.setType(MultipartBody.FORM);
                        // The user_id value is built by ShareUtils.buildTokenAlt from the content
                        // resolver.
                        bodyBuilder.addFormDataPart("user_id", ShareUtils.buildTokenAlt(changeActivity.getContentResolver()));
                        bodyBuilder.addFormDataPart("group_id", changeActivity.groupIdCopy);
                        bodyBuilder.addFormDataPart("text_title", changeActivity.draftCaption);
                        bodyBuilder.addFormDataPart("text_snippet", changeActivity.draftTitle);
                        bodyBuilder.addFormDataPart("show_admin", changeActivity.draftLink);
                        // draftName and draftDescription are not set here; they are sent as
                        // admin_email and admin_accid with whatever the activity stored earlier.
                        bodyBuilder.addFormDataPart("admin_email", changeActivity.draftName);
                        bodyBuilder.addFormDataPart("admin_accid", changeActivity.draftDescription);
                        MultipartBody body = bodyBuilder.build();
                        Request.Builder requestBuilder = new Request.Builder();
                        ServerRequest.setUrl(new StringBuilder(), changeActivity.serverUrl, "groups/control/change_group.php", requestBuilder);
                        requestBuilder.method("POST",body);
                        Request request = requestBuilder.build();
                        holder.client.newCall(request).enqueue(new tat.example.ildar.seer.groups.GroupChangeCallback(holder));
                    }
                }
                break;
            default:
                Group_Comments_List_Activity commentsActivity = (Group_Comments_List_Activity) host;
                // 7 media passes 7, 8 passes 8, and any other count passes 9 as the second
                // argument.
                if (commentsActivity.mediaCount == 7) {
                    commentsActivity.openOpenContent(commentsActivity.messageId, 7, commentsActivity.mediaCount, commentsActivity.imageIds, commentsActivity.mediaServer, commentsActivity.mediaLayoutMode);
                } else if (commentsActivity.mediaCount == 8) {
                    commentsActivity.openOpenContent(commentsActivity.messageId, 8, commentsActivity.mediaCount, commentsActivity.imageIds, commentsActivity.mediaServer, commentsActivity.mediaLayoutMode);
                } else {
                    commentsActivity.openOpenContent(commentsActivity.messageId, 9, commentsActivity.mediaCount, commentsActivity.imageIds, commentsActivity.mediaServer, commentsActivity.mediaLayoutMode);
                }
        };
    }
}
