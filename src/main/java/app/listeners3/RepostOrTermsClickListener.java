/*
 * Handles two unrelated clicks chosen by actionId. Action 0 shares the current group: it shows the
 * progress bar, builds a title from a string resource plus the group's name, asks ShareManager for
 * a short link, and separately posts the repost to the server. Any other id records acceptance of
 * the terms of use in shared preferences and hides the agree button. target and extra must have
 * the types each branch casts them to: the header adapter and a GroupPreviewItem for action 0, and
 * the terms activity and a Button otherwise.
 */
package app.listeners3;

import app.component.ServerRequest;
import app.share.ShareManager;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;
import app.listeners2.LoggingHttpCallback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class RepostOrTermsClickListener implements View.OnClickListener {
    public final int actionId;

    public final Object target;

    public final Object extra;

    public RepostOrTermsClickListener(Object target, int actionId, Object extra) {
        this.actionId = actionId;
        this.target = target;
        this.extra = extra;
    }
    @Override
    public final void onClick(View view) {
        String title;

        Object extra = this.extra;
        Object target = this.target;

        switch(this.actionId) {
            case 0:
                Group_Messages_List_Activity.GroupHeaderAdapter adapter = (Group_Messages_List_Activity.GroupHeaderAdapter) target;




                adapter.getClass();




                ArrayList<Group_Messages_List_Activity.GroupMessageItem> messageItems = Group_Messages_List_Activity.messageItems;


                Group_Messages_List_Activity activity = adapter.activity;

                activity.playClickSound();

                ProgressBar progressBar = activity.progressBar;

                progressBar.setVisibility(View.VISIBLE);

                String groupId = activity.groupId;
                // The group id is copied to shareGroupId first, because both the ShareManager call
                // and the form below read it from there.
                activity.shareGroupId = groupId;

                title = activity.getResources().getString(2131886712);

                // Example: resource text "T" and group name "News" give the title "T News".
                title = title + " " + (((Group_Messages_List_Activity.GroupPreviewItem) extra).groupName);


                // The title is kept on the activity as cachedTitle, and that field is what
                // ShareManager receives.
                activity.cachedTitle = title;

                // The progress bar is handed to ShareManager; this method never hides it.
                new ShareManager(0).requestShortUrl(activity, progressBar, activity.getUserToken(), activity.shareGroupId, "500", "Поделиться Группой", "", "", activity.cachedTitle);



                // Also reports the repost to the server separately; the response is not read.
                OkHttpClient client = new OkHttpClient();
                MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();

                bodyBuilder.setType(MultipartBody.FORM);

                // The user_id and group_id form fields identify who reposted which group.
                bodyBuilder.addFormDataPart("user_id", activity.getUserToken());

                String shareGroupId = activity.shareGroupId;
                bodyBuilder.addFormDataPart("group_id", shareGroupId);
                MultipartBody body = bodyBuilder.build();

                Request.Builder requestBuilder = new Request.Builder();
                ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/repost_group.php", requestBuilder);
                requestBuilder.method("POST", body);
                Request request = requestBuilder.build();

                client.newCall(request).enqueue(new LoggingHttpCallback());


                break;
            default:
                SharedPreferences.Editor editor = ((Terms_Of_Use_Activity) target).settings.edit();
                // The value 1 under termsofuse records agreement; apply writes in the background
                // without blocking the click.
                editor.putInt("termsofuse", 1);
                editor.apply();
                Button agreeButton = (Button) extra;
                agreeButton.setVisibility(View.GONE);
        }





    }
}
