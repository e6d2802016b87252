/*
 * Handles the choice made in a dialog on the feed. Item 0 plays the click sound and sends a
 * multipart POST to groups/messages/report_message.php on the activity's server;
 * FeedPostsAlertCallback handles the reply. Item 1 adds userId to, or removes it from, the
 * blockuserid string set in preferences depending on blocked, then reloads the activity's blocked
 * users. Any other item index does nothing.
 */
package app.click;

import android.content.DialogInterface;

import java.util.Collection;
import java.util.HashSet;
import app.component.PreferenceStore;

import app.component.ServerRequest;
import app.share.ShareUtils;
import okhttp3.MultipartBody;
import okhttp3.Request;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.feed.FeedPostsAlertCallback;
import app.prefs.PreferenceReader;

public final class ReportOrBlockDialogListener implements DialogInterface.OnClickListener {
    public final Feed_Posts_List_Activity activity;
    /**
     * Chooses what item 1 does: true removes userId from the set, false adds it.
     */
    public final boolean blocked;
    public final String userId;

    public ReportOrBlockDialogListener(Feed_Posts_List_Activity context, boolean blocked, String userId) {
        this.activity = context;
        this.blocked = blocked;
        this.userId = userId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // Report the message to the server.
            activity.playClickSound();
            // A new ClientHolder is created for each report; its client runs the call, and the
            // same holder is handed to the callback.
            Feed_Posts_List_Activity.ClientHolder socketHolder = activity.new ClientHolder();
            // The value sent as message_id is whatever activity.description holds at the moment
            // the item is tapped; userId is not sent.
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("user_id", ShareUtils.buildTokenAlt(activity.getContentResolver())).addFormDataPart("message_id", activity.description).build();
            Request.Builder builder = new Request.Builder();
            final StringBuilder sb = new StringBuilder();
            ServerRequest.setUrl(sb, activity.serverUrl, "groups/messages/report_message.php", builder);
            builder.method("POST", body);
            // enqueue runs the request asynchronously, so onClick returns before any server reply.
            socketHolder.client.newCall(builder.build()).enqueue(new FeedPostsAlertCallback(socketHolder));
        } else if (which == 1) {
            // Toggle the author in the blocked users list.
            if (blocked) {
                // Removing with no stored set does nothing, not even a reload.
                if (activity.prefs.contains("blockuserid")) {
                    HashSet<String> blockUsers = new HashSet<>((Collection<String>) PreferenceReader.getStringSet(activity.prefs, "blockuserid"));
                    blockUsers.remove(userId);
                    // apply() updates the in-memory preferences at once, so loadBlockedUsers
                    // already sees the new set even though the disk write is still pending.
                    activity.prefs.edit().putStringSet("blockuserid", blockUsers).apply();
                    activity.loadBlockedUsers();
                }
            } else if (activity.prefs.contains("blockuserid")) {
                // Both adding paths build a new HashSet, add userId and save it; adding an id that
                // is already present leaves the set unchanged.
                HashSet<String> blockUsers = new HashSet<>((Collection<String>) PreferenceReader.getStringSet(activity.prefs, "blockuserid"));
                blockUsers.add(userId);
                PreferenceStore.saveStringSet(activity.prefs, "blockuserid", blockUsers);
                activity.loadBlockedUsers();
            } else {
                HashSet<String> blockUsers = new HashSet<>();
                blockUsers.add(userId);
                PreferenceStore.saveStringSet(activity.prefs, "blockuserid", blockUsers);
                activity.loadBlockedUsers();
            }
        }
    }
}
