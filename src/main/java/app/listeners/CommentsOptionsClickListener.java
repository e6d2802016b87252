/*
 * Handles taps on comment options. Mode 0 only shows a message on Main_Activity. Any other mode
 * plays the click sound and builds an options dialog on Group_Comments_List_Activity whose items
 * depend on how the user relates to the comment. Before showing the dialog, it writes the
 * comment's identifiers into activity fields (deleteMessageId, and for one role also replyTargetId
 * and draftText); the item listeners are handed the activity, not these values. The role checks
 * run in order, so the first match wins.
 */
package app.listeners;

import android.view.View;

import java.util.ArrayList;

import app.listeners3.CommentBanToggleListener;
import app.listeners3.CommentReportClickListener;
import app.listeners3.CommentSaveClickListener;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AlertDialog;

public final class CommentsOptionsClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentActivity host;

    public CommentsOptionsClickListener(FragmentActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity host = this.host;
        switch (mode) {
            case 0:
                int i = Main_Activity.sharedState;
                Main_Activity mainActivity = (Main_Activity) host;
                mainActivity.showMessage(mainActivity.getResources().getString(2131886800));
                break;
            default:
                ArrayList arrayList1 = Group_Comments_List_Activity.pendingComments;

                Group_Comments_List_Activity activity = (Group_Comments_List_Activity) host;

                activity.playClickSound();

                // This is the own-comment case, where userId equals the user token. The dialog has
                // a single item, and finishOnBack is set; GroupUiClickListener later passes that
                // flag to FinishWithResultRunnable.
                if (activity.userId.equals(activity.getUserToken())) {
                    String messageId = activity.messageId;
                    String resource = activity.mediaServer;
                    activity.deleteMessageId = messageId;
                    activity.finishOnBack = true;

                    String[] strings = new String[]{activity.getResources().getString(2131886245)};
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setItems(strings, new CommentSaveClickListener(activity, resource));
                    builder.setCancelable(true);
                    builder.create().show();
                }
                else if (activity.groupDescription.equals(activity.getUserToken())) {
                    String messageId = activity.messageId;
                    String mediaServer = activity.mediaServer;
                    String userId = String.valueOf(activity.userId);
                    // pageIndex chooses the second item's label: 0 gives one string and any other
                    // value gives another. The same value is also handed to
                    // CommentBanToggleListener.
                    int commentStatus = activity.pageIndex;
                    activity.deleteMessageId = messageId;
                    activity.replyTargetId = userId;
                    // draftText receives the groupId value. None of these fields is cleared here,
                    // so they keep their values after the dialog closes.
                    activity.draftText = activity.groupId;

                    String remove = activity.getResources().getString(2131886245);

                    String string = ((commentStatus == 0) ? activity.getResources().getString(2131886231) : activity.getResources().getString(2131886234));

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setItems(new String[]{remove, string}, new CommentBanToggleListener(commentStatus, mediaServer, activity));
                    builder.setCancelable(true);
                    builder.create().show();
                }
                else {
                    // Every other user gets two items, and a report listener is built with the
                    // comment author's userId. The second label depends on messageUnavailable.
                    String messageId = activity.messageId;
                    String userId = activity.userId;
                    activity.deleteMessageId = messageId;

                    String[] strings = new String[2];
                    strings[0] = activity.getResources().getString(2131886616);
                    strings[1] = activity.messageUnavailable ? activity.getResources().getString(2131886805) : activity.getResources().getString(2131886151);

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setItems(strings, new CommentReportClickListener(activity, userId));
                    builder.setCancelable(true);
                    builder.create().show();
                }
                break;
        }
    }
}
