/*
 * Handles a dialog with two actions on the selected city message and its author. Button 0 reports
 * the message with a multipart POST of the user token, message id and VIP status to
 * report_message.php on the base server, and a CityMessagesAlertCallback built around a new
 * RequestHolder gets the response. Button 1 toggles the author in the blockuserid string set in
 * preferences, removing them when blocked is true and adding them otherwise, then reloads the
 * blocked users. Other indexes do nothing.
 */
package app.listeners2;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;
import app.component.ServerRequest;
import tat.example.ildar.seer.cities.CityMessagesAlertCallback;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import app.prefs.PreferenceReader;
import app.component.PreferenceStore;

public final class ReportBlockClickListener implements DialogInterface.OnClickListener {
    public final City_Messages_List_Activity activity;
    public final boolean blocked;
    public final String userId;

    public ReportBlockClickListener(City_Messages_List_Activity activity, boolean blocked, String userId) {
        this.activity = activity;
        this.blocked = blocked;
        this.userId = userId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList cachedMessages = City_Messages_List_Activity.cachedMessages;
        final City_Messages_List_Activity activity = this.activity;
        if (which == 0) {
            activity.playSound();
            // The new RequestHolder supplies the OkHttpClient for this call and is also handed to
            // the callback below.
            City_Messages_List_Activity.RequestHolder holder = activity.new RequestHolder();
            MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
            formBodyBuilder.setType(MultipartBody.FORM);
            formBodyBuilder.addFormDataPart("user_id", activity.getUserToken());
            formBodyBuilder.addFormDataPart("message_id", activity.selectedMessageId);
            String i = activity.vipStatus;
            formBodyBuilder.addFormDataPart("vip_status", String.valueOf(i));
            MultipartBody build = formBodyBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            // Reports go to baseUrl, unlike deletion, which may target another server.
            ServerRequest.setUrl(new StringBuilder(), activity.baseUrl, "cities/messages/report_message.php", requestBuilder);
            requestBuilder.method("POST", build);
            Call call = holder.client.newCall(requestBuilder.build());
            CityMessagesAlertCallback cityMessagesAlertCallback = new CityMessagesAlertCallback(holder);
            call.enqueue(cityMessagesAlertCallback);
            return;
        }
        if (which == 1) {
            // blocked true means the author is already listed, so this press unblocks them.
            if (this.blocked) {
                // Without the key there is no list to remove from, so nothing is written.
                if (activity.preferences.contains("blockuserid")) {
                    Collection<String> idSet = (Collection<String>) PreferenceReader.getStringSet(activity.preferences, "blockuserid");
                    HashSet<String> hashSet = new HashSet<>(idSet);
                    hashSet.remove(this.userId);
                    // apply updates the in-memory preferences at once, so loadBlockedUsers sees
                    // the new set.
                    activity.preferences.edit().putStringSet("blockuserid", hashSet).apply();
                    activity.loadBlockedUsers();
                    return;
                }
                return;
            }
            if (activity.preferences.contains("blockuserid")) {
                Collection<String> idSet2 = (Collection<String>) PreferenceReader.getStringSet(activity.preferences, "blockuserid");
                HashSet<String> hashSet2 = new HashSet<>(idSet2);
                // HashSet ignores a duplicate, so blocking an already listed user leaves the set
                // as it was.
                hashSet2.add(this.userId);
                PreferenceStore.saveStringSet(activity.preferences, "blockuserid", hashSet2);
                activity.loadBlockedUsers();
                return;
            }
            // With no saved set yet, a new one holding only this user starts the block list.
            HashSet<String> idSet3 = new HashSet<>();
            idSet3.add(this.userId);
            PreferenceStore.saveStringSet(activity.preferences, "blockuserid", idSet3);
            activity.loadBlockedUsers();
            return;
        }
        activity.getClass();
    }
}
