/*
 * Handles the options button of a feed post or group message, with the branch chosen by the kind
 * code set at construction. For a feed post it shows a two-item dialog: a complaint entry, and a
 * second entry whose label switches between the blacklist and dropout strings depending on whether
 * the id is in the activity's blockedUserIds. The choice goes to ReportOrBlockDialogListener. For
 * a group message it opens the content screen with a mode picked from mediaCount.
 */
package app.click;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity.GroupMessageItem;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity.MessagesAdapter;

public final class OptionsClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter<?> parent;
    public final Object data;
    public final int kind;

    public OptionsClickListener(RecyclerView.Adapter<?> parent, Object data, int kind) {
        this.kind = kind;
        this.parent = parent;
        this.data = data;
    }


    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                Feed_Posts_List_Activity.PostAdapter postAdapter = (Feed_Posts_List_Activity.PostAdapter) parent;
                postAdapter.getClass();
                ArrayList<Feed_Posts_List_Activity.Post> items = Feed_Posts_List_Activity.items;
                Feed_Posts_List_Activity.Post item = (Feed_Posts_List_Activity.Post) data;
                Feed_Posts_List_Activity activity = postAdapter.activity;
                activity.playClickSound();
                boolean isBlocked = false;
                long[] blockedIds = activity.blockedUserIds;
                // Long.parseLong throws NumberFormatException for a non-numeric id. The parsed
                // value is compared with each entry of blockedUserIds.
                long postId = Long.parseLong(String.valueOf(item.messageId));
                // A null array counts as no match, so isBlocked stays false and the blacklist
                // label is shown.
                if (blockedIds != null) {
                    for (long blockedId : blockedIds) {
                        if (blockedId == postId) {
                            isBlocked = true;
                            break;
                        }
                    }
                }
                // The id is stored on the activity as description before the dialog opens, and the
                // same value is passed to the dialog listener.
                activity.description = item.messageId;
                String blacklistText = isBlocked
                        ? activity.getResources().getString(R.string.dropout)
                        : activity.getResources().getString(R.string.blacklist);
                String[] actions = new String[]{
                        activity.getResources().getString(R.string.complaine),
                        blacklistText
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The listener gets the same isBlocked value that chose the second label, together
                // with the id.
                builder.setItems(actions, new ReportOrBlockDialogListener(activity, isBlocked, activity.description));
                // Because the dialog is cancelable, the back button closes it without any item
                // being chosen.
                builder.setCancelable(true);
                builder.create().show();

                break;
            default:
                MessagesAdapter messagesAdapter = (MessagesAdapter) parent;
                messagesAdapter.getClass();
                GroupMessageItem post = (GroupMessageItem) data;
                // mediaCount 4 opens mode 4, mediaCount 7 opens mode 6, and any other count opens
                // mode 5, so mediaCount 1 gives mode 5.
                if (post.mediaCount == 4) {
                    Group_Messages_List_Activity.openMessageContent(messagesAdapter.activity, post.messageId, 4, post.mediaCount, post.mediaKey, post.mediaServer, post.visibilityFlags);
                } else if (post.mediaCount == 7) {
                    Group_Messages_List_Activity.openMessageContent(messagesAdapter.activity, post.messageId, 6, post.mediaCount, post.mediaKey, post.mediaServer, post.visibilityFlags);
                } else {
                    Group_Messages_List_Activity.openMessageContent(messagesAdapter.activity, post.messageId, 5, post.mediaCount, post.mediaKey, post.mediaServer, post.visibilityFlags);
                }
                break;
        }
    }
}
