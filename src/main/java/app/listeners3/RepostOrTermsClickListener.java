package app.listeners3;

import app.callbacks.RepostCallback;
import app.component.ServerRequest;
import app.share.ShareManager;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;

/**
 * Click listener where 0 reposts a group and any other value records acceptance of the terms of
 * use.
 */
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




                ArrayList<Group_Messages_List_Activity.MessageItem> messageItems = Group_Messages_List_Activity.messageItems;


                Group_Messages_List_Activity activity = adapter.activity;

                activity.playClickSound();

                ProgressBar progressBar = activity.progressBar;

                // The progress bar is shown here; ShareManager is handed the same bar, which hides
                // it when done.
                progressBar.setVisibility(View.VISIBLE);

                String groupId = activity.groupId;
                activity.shareGroupId = groupId;

                title = activity.getResources().getString(2131886712);

                // The share text is the localized prefix, a space, then the group title, for
                // example "Group" plus "Chess" gives "Group Chess".
                title = title + " " + (((Group_Messages_List_Activity.GroupPreviewItem) extra).title);


                activity.cachedTitle = title;

                // Requests a short share link; "500" and the Russian label are sent as given.
                new ShareManager(0).requestShortUrl(activity, progressBar, activity.getUserId(), activity.shareGroupId, "500", "Поделиться Группой", "", "", activity.cachedTitle);



                // Also reports the repost to the server separately, and RepostCallback handles the
                // response.
                I5.y_2 client = new I5.y_2();
                I5.x_2.a_2 bodyBuilder = new I5.x_2.a_2();

                bodyBuilder.c(I5.x_2.f);

                bodyBuilder.a("user_id", activity.getUserId());

                String shareGroupId = activity.shareGroupId;
                bodyBuilder.a("group_id", shareGroupId);
                I5.x_2 body = bodyBuilder.b();

                I5.A_2.a_2 requestBuilder = new I5.A_2.a_2();
                ServerRequest.d(new StringBuilder(), activity.serverUrl, "groups/repost_group.php", requestBuilder);
                requestBuilder.c("POST", body);
                I5.A_2 request = requestBuilder.a();

                (new M5.e_2(client, request)).d(new RepostCallback());


                break;
            default:
                SharedPreferences.Editor editor = ((Terms_Of_Use_Activity) target).settings.edit();
                // The stored value 1 marks the terms as accepted; the agree button is then hidden.
                editor.putInt("termsofuse", 1);
                editor.apply();
                Button agreeButton = (Button) extra;
                agreeButton.setVisibility(View.GONE);
        }





    }
}
