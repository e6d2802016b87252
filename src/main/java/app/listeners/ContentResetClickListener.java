/*
 * Dispatches a click to one of four activities chosen by the mode fixed at construction, casting
 * the stored host to the activity that branch expects. Mode 0 replaces a string field on the main
 * activity from a resource and then hides the overlay and refreshes the UI. Mode 1 opens a
 * comment's content viewer, choosing one argument from the media count. Mode 2 posts a delete
 * request for the message's attached content and, without waiting for the reply, resets all nine
 * media slots of the composer. Any other mode plays a click sound on the profile screen and calls
 * refreshGoogleSession.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.component.ServerRequest;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.groups.Group_Create_Message_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import app.listeners2.LoggingHttpCallback;
import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ContentResetClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; values other than 0, 1 and 2 all fall to the default branch.
     */
    public final int mode;
    /**
     * Its runtime class must match the mode, since each branch casts it without a check and a
     * mismatch throws ClassCastException.
     */
    public final FragmentActivity host;
    public ContentResetClickListener(FragmentActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Main_Activity mainActivity = (Main_Activity) host;
                int requestCode = Main_Activity.REQUEST_CODE;
                // likeRequest is set before updateUi runs, so the refresh sees the new resource
                // string.
                mainActivity.likeRequest = mainActivity.getResources().getString(2131886809);
                mainActivity.hideOverlay();
                mainActivity.updateUi();
                break;
            case 1:
                Group_Comments_List_Activity commentsActivity = (Group_Comments_List_Activity) host;
                // Exactly eight media items pass 6 as the second argument; any other count, zero
                // included, passes 7.
                if (commentsActivity.mediaCount == 8) {
                    commentsActivity.openOpenContent(commentsActivity.messageId, 6, commentsActivity.mediaCount, commentsActivity.imageIds, commentsActivity.mediaServer, commentsActivity.mediaLayoutMode);
                } else {
                    commentsActivity.openOpenContent(commentsActivity.messageId, 7, commentsActivity.mediaCount, commentsActivity.imageIds, commentsActivity.mediaServer, commentsActivity.mediaLayoutMode);
                }
                break;
            case 2:
                int tag = Group_Create_Message_Activity.DEFAULT_VALUE;
                Group_Create_Message_Activity messageActivity = (Group_Create_Message_Activity) host;

                // removes the attached content of the message on the server
                OkHttpClient client = new OkHttpClient();
                MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                bodyBuilder.setType(MultipartBody.FORM);
                // The form carries the user token, the message id and the group id, read from the
                // composer at click time.
                bodyBuilder.addFormDataPart("user_id", messageActivity.getUserToken());
                bodyBuilder.addFormDataPart("message_id", messageActivity.messageId);
                bodyBuilder.addFormDataPart("group_id", messageActivity.groupId);
                MultipartBody body = bodyBuilder.build();
                Request.Builder requestBuilder = new Request.Builder();

                // setUrl joins the server URL and the endpoint path into the builder; it has to
                // run before build(), which fails without a URL.
                ServerRequest.setUrl(new StringBuilder(), messageActivity.serverUrl, "groups/messages/delete_content_message.php", requestBuilder);

                requestBuilder.method("POST", body);
                Request request = requestBuilder.build();
                Call call = client.newCall(request);
                // enqueue is asynchronous, so the local reset below runs at once and does not
                // depend on the server's answer.
                call.enqueue(new LoggingHttpCallback());
                // PermissionDialogClickListener only starts a new video pick while extraCounter is
                // below 9, so resetting it to 0 lets the user attach again.
                messageActivity.extraCounter = 0;
                // The video slots that video_status sends are cleared with them.
                messageActivity.emptyString = "";
                // Resource id 0 removes the drawable, leaving each of the nine previews empty.
                messageActivity.mediaView1.setImageResource(0);
                messageActivity.mediaView2.setImageResource(0);
                messageActivity.mediaView3.setImageResource(0);
                messageActivity.mediaView4.setImageResource(0);
                messageActivity.mediaView5.setImageResource(0);
                messageActivity.mediaView6.setImageResource(0);
                messageActivity.mediaView7.setImageResource(0);
                messageActivity.mediaView8.setImageResource(0);
                messageActivity.mediaView9.setImageResource(0);
                // Visibility 4 is View.INVISIBLE, which keeps the layout space; each slot's
                // spinner is hidden and its preview dimmed to half opacity.
                messageActivity.progressBar1.setVisibility(4);
                messageActivity.mediaView1.setAlpha(0.5F);
                messageActivity.progressBar2.setVisibility(4);
                messageActivity.mediaView2.setAlpha(0.5F);
                messageActivity.progressBar3.setVisibility(4);
                messageActivity.mediaView3.setAlpha(0.5F);
                messageActivity.progressBar4.setVisibility(4);
                messageActivity.mediaView4.setAlpha(0.5F);
                messageActivity.progressBar5.setVisibility(4);
                messageActivity.mediaView5.setAlpha(0.5F);
                messageActivity.progressBar6.setVisibility(4);
                messageActivity.mediaView6.setAlpha(0.5F);
                messageActivity.progressBar7.setVisibility(4);
                messageActivity.mediaView7.setAlpha(0.5F);
                messageActivity.progressBar8.setVisibility(4);
                messageActivity.mediaView8.setAlpha(0.5F);
                messageActivity.progressBar9.setVisibility(4);
                messageActivity.mediaView9.setAlpha(0.5F);
                // Visibility 8 is View.GONE, so the media area, send button, preview row,
                // thumbnails and captions collapse and take no space.
                messageActivity.mediaLayout.setVisibility(8);
                messageActivity.sendButton.setVisibility(8);
                messageActivity.previewLayout.setVisibility(8);
                messageActivity.thumbnail1.setVisibility(8);
                messageActivity.thumbnail2.setVisibility(8);
                messageActivity.thumbnail3.setVisibility(8);
                messageActivity.thumbnail4.setVisibility(8);
                messageActivity.thumbnail5.setVisibility(8);
                messageActivity.thumbnail6.setVisibility(8);
                messageActivity.thumbnail7.setVisibility(8);
                messageActivity.thumbnail8.setVisibility(8);
                messageActivity.thumbnail9.setVisibility(8);
                messageActivity.captionView1.setVisibility(8);
                messageActivity.captionView2.setVisibility(8);
                messageActivity.captionView3.setVisibility(8);
                messageActivity.captionView4.setVisibility(8);
                messageActivity.captionView5.setVisibility(8);
                messageActivity.captionView6.setVisibility(8);
                messageActivity.captionView7.setVisibility(8);
                messageActivity.captionView8.setVisibility(8);
                messageActivity.captionView9.setVisibility(8);
                break;
            default:
                // Reached for any mode other than 0, 1 or 2.
                My_Profile_Activity profileActivity = (My_Profile_Activity) this.host;
                int defaultCode = My_Profile_Activity.defaultCode;
                profileActivity.playClickSound();
                profileActivity.refreshGoogleSession();
        };
    }
}
