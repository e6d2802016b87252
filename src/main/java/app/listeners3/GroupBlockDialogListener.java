/*
 * Handles a dialog for the group shown in a Group_Messages_List_Activity, whose id this code reads
 * from activity.latitude. Choice 0 posts a report of that group to the server without waiting;
 * choice 1 toggles the id in the "blockgroupid" string set in the activity's preferences. Blocking
 * also empties the shared message list, rebuilds the adapter and blanks the header view holder to
 * show a blocked notice, while unblocking removes the id and refreshes messages.
 */
package app.listeners3;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;
import app.component.PreferenceStore;

import app.component.ServerRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;


import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import androidx.recyclerview.widget.ConcatAdapter;
import app.prefs.PreferenceReader;

public final class GroupBlockDialogListener implements DialogInterface.OnClickListener {
    public final Group_Messages_List_Activity activity;
    public final Group_Messages_List_Activity.GroupHeaderAdapter.GroupHeaderViewHolder holder;

    public GroupBlockDialogListener(Group_Messages_List_Activity groupMessagesListActivity, Group_Messages_List_Activity.GroupHeaderAdapter.GroupHeaderViewHolder groupHeaderViewHolder) {
        this.activity = groupMessagesListActivity;
        this.holder = groupHeaderViewHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList<Group_Messages_List_Activity.GroupMessageItem> arrayList = Group_Messages_List_Activity.messageItems;
        Group_Messages_List_Activity activity = this.activity;
        if (which == 0) {
            activity.playClickSound();
            Group_Messages_List_Activity.ApiClientHolderA client = activity.new ApiClientHolderA();
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("user_id", activity.getUserToken());
            builder.addFormDataPart("group_id", activity.latitude);
            MultipartBody body = builder.build();
            Request.Builder builder2 = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/report_group.php", builder2);
            builder2.method("POST", body);
            Request request = builder2.build();
            OkHttpClient httpClient = client.client;
            // enqueue returns at once; the response goes to GroupMessagesEmptyCallback on an
            // OkHttp thread, not back into this method.
            httpClient.newCall(request).enqueue(new tat.example.ildar.seer.groups.GroupMessagesEmptyCallback(client));
        } else if (which == 1) {
            activity.playClickSound();
            // Choice 1 branches on the current block state, so the same dialog item both blocks
            // and unblocks.
            if (!activity.isBlockedGroup(activity.latitude)) {
                String str = activity.latitude;
                HashSet set;
                SharedPreferences prefs;
                if (activity.prefs.contains("blockgroupid")) {
                    // The stored set is copied into a new HashSet and the id is added to the copy;
                    // a duplicate id leaves the set unchanged.
                    Collection collection = (Collection) PreferenceReader.getStringSet(activity.prefs, "blockgroupid");
                    set = new HashSet<>(collection);
                    set.add(str);
                    prefs = activity.prefs;
                } else {
                    set = new HashSet<>();
                    set.add(str);
                    prefs = activity.prefs;
                }
                // Saved first, then loadBlockedGroups runs against the updated preferences.
                PreferenceStore.saveStringSet(prefs, "blockgroupid", set);
                activity.loadBlockedGroups();
                // Loading is stopped and both the progress bar and the load button go GONE (8)
                // before the list is emptied.
                activity.isLoadingMessages = false;
                activity.progressBar.setVisibility(8);
                activity.loadButton.setVisibility(8);
                ArrayList<Group_Messages_List_Activity.GroupMessageItem> arrayList2 = Group_Messages_List_Activity.messageItems;
                // The static list may be null, so it is cleared only when present.
                if (arrayList2 != null) {
                    arrayList2.clear();
                }
                // A new ConcatAdapter of header then messages replaces the old one, so the header
                // row stays while the cleared messages disappear.
                RecyclerView.Adapter[] adapters = {activity.headerAdapter, activity.messagesAdapter};
                ConcatAdapter concatAdapter = new ConcatAdapter(adapters);
                activity.recyclerView.setAdapter(concatAdapter);
                // Every header text is blanked, both avatars are reset to one drawable and hidden,
                // and only the blocked notice is made VISIBLE (0); the return skips the unblock
                // path.
                this.holder.blockedNoticeView.setText(activity.getResources().getString(2131886715));
                this.holder.membersView.setText("");
                this.holder.postsView.setText("");
                this.holder.readMoreView.setText("");
                this.holder.descriptionView.setText("");
                this.holder.groupNameView.setText("");
                this.holder.groupLabelView.setText("");
                this.holder.groupAvatarView.setImageResource(2131230909);
                this.holder.adminAvatarView.setImageResource(2131230909);
                this.holder.groupAvatarView.setVisibility(8);
                this.holder.adminAvatarView.setVisibility(8);
                this.holder.adminNameView.setText("");
                this.holder.adminLabelView.setText("");
                this.holder.followersTitleView.setText("");
                this.holder.blockedNoticeView.setVisibility(0);
                return;
            }
            // Unblock path: the id is removed from a copy of the stored set, which is saved with
            // apply, an asynchronous write.
            String str2 = activity.latitude;
            if (activity.prefs.contains("blockgroupid")) {
                HashSet set3 = new HashSet((Collection) PreferenceReader.getStringSet(activity.prefs, "blockgroupid"));
                set3.remove(str2);
                activity.prefs.edit().putStringSet("blockgroupid", set3).apply();
                activity.loadBlockedGroups();
            }
            // Runs even when no "blockgroupid" key exists, so messages are refreshed on every
            // unblock.
            activity.refreshMessages();
        }
    }
}
