/*
 * Click handler with three actions picked by kind. Kind 0 reposts the selected Main_Activity
 * marker. It copies the marker's id, type and position into the activity's repost fields as
 * strings and picks a title and description from the type. It then asks ShareManager for a short
 * link and posts the same fields to markers/repost_marker.php on serverUrl. Kind 1 opens
 * thirdLink, and any other kind opens the Group_Comments_List_Activity media viewer.
 */
package app.listeners;

import app.component.ServerRequest;
import app.share.ShareManager;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import tat.example.ildar.seer.DiscardingCallback;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class RepostMarkerClickListener implements View.OnClickListener {
    // selects which of the shared click actions onClick() performs
    public final int kind;
    public final FragmentActivity host;

    public RepostMarkerClickListener(FragmentActivity hostActivity, int kind) {
        this.kind = kind;
        this.host = hostActivity;
    }

    @Override
    public final void onClick(View view) {
        int i;
        FragmentActivity hostActivity = this.host;
        switch (this.kind) {
            case 0:
                i = Main_Activity.defaultState;
                Main_Activity main_Activity = (Main_Activity) hostActivity;
                main_Activity.playClickSound();
                // The value 0 is View.VISIBLE. The same progress view is then handed to
                // requestShortUrl.
                main_Activity.shareProgress.setVisibility(0);
                // Every repost value is stored as text because both the share request and the
                // multipart form below take strings.
                main_Activity.repostId = String.valueOf(main_Activity.selectedMarkerId);
                main_Activity.repostType = String.valueOf(main_Activity.selectedMarkerType);
                main_Activity.repostLatitude = String.valueOf(main_Activity.selectedMarkerPosition.latitude);
                main_Activity.repostLongitude = String.valueOf(main_Activity.selectedMarkerPosition.longitude);
                // The order of these branches matters. Type 9 is tested before the below-30 range,
                // so 9 is SOS while any other type under 30, for example 12, is a warning. Types
                // 40 and 45 share the information texts. A type such as 35 or 90 matches nothing
                // and leaves repostTitle and repostDescription holding their earlier values.
                int i2 = main_Activity.selectedMarkerType;
                if (i2 == 9) {
                    main_Activity.repostTitle = main_Activity.getResources().getString(R.string.title_marker_sos_short);
                    main_Activity.repostDescription = main_Activity.getResources().getString(R.string.marker_sos_request);
                } else if (i2 < 30) {
                    main_Activity.repostTitle = main_Activity.getResources().getString(R.string.title_marker_warning_short);
                    main_Activity.repostDescription = main_Activity.getResources().getString(R.string.marker_warning_request);
                } else if (i2 == 30) {
                    main_Activity.repostTitle = main_Activity.getResources().getString(R.string.title_marker_notice_short);
                    main_Activity.repostDescription = main_Activity.getResources().getString(R.string.marker_notice_request);
                } else if (i2 == 40 || i2 == 45) {
                    main_Activity.repostTitle = main_Activity.getResources().getString(R.string.title_marker_information_short);
                    main_Activity.repostDescription = main_Activity.getResources().getString(R.string.marker_information_request);
                } else if (i2 == 42) {
                    main_Activity.repostTitle = main_Activity.getResources().getString(R.string.title_marker_report_short);
                    main_Activity.repostDescription = main_Activity.getResources().getString(R.string.marker_report_request);
                } else if (i2 == 50) {
                    main_Activity.repostTitle = main_Activity.getResources().getString(R.string.title_marker_purchase_short);
                    main_Activity.repostDescription = main_Activity.getResources().getString(R.string.marker_purchase_request);
                } else if (i2 == 60) {
                    main_Activity.repostTitle = main_Activity.getResources().getString(R.string.title_marker_quest_short);
                    main_Activity.repostDescription = main_Activity.getResources().getString(R.string.marker_quest_request);
                } else if (i2 == 70) {
                    main_Activity.repostTitle = main_Activity.getResources().getString(R.string.title_marker_need_short);
                    main_Activity.repostDescription = main_Activity.getResources().getString(R.string.marker_need_request);
                } else if (i2 == 80) {
                    main_Activity.repostTitle = main_Activity.getResources().getString(R.string.title_marker_sell_short);
                    main_Activity.repostDescription = main_Activity.getResources().getString(R.string.marker_sell_request);
                }
                // The short-link request and the server repost below are both started in this
                // call, and neither waits for the other.
                new ShareManager().requestShortUrl(main_Activity, main_Activity.shareProgress, main_Activity.getUserToken(), main_Activity.repostId, main_Activity.repostType, main_Activity.repostDescription, main_Activity.repostLatitude, main_Activity.repostLongitude, main_Activity.repostTitle);
                // Only the activity and client fields of this inner task are used, to build and
                // send the request.
                Main_Activity.RepostMarkerTask repostTask = main_Activity.new RepostMarkerTask();
                MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
                formBodyBuilder.setType(MultipartBody.FORM);
                i = Main_Activity.defaultState;
                // The form reads the repost fields back through the task's activity, so they must
                // already be set by the code above.
                Main_Activity taskActivity = repostTask.activity;
                formBodyBuilder.addFormDataPart("user_id", taskActivity.getUserToken());
                formBodyBuilder.addFormDataPart("pos_id", taskActivity.repostId);
                formBodyBuilder.addFormDataPart("pos_type", taskActivity.repostType);
                formBodyBuilder.addFormDataPart("pos_lat", taskActivity.repostLatitude);
                formBodyBuilder.addFormDataPart("pos_lon", taskActivity.repostLongitude);
                MultipartBody formBody = formBodyBuilder.build();
                Request.Builder httpRequestBuilder = new Request.Builder();
                ServerRequest.setUrl(new StringBuilder(), taskActivity.serverUrl, "markers/repost_marker.php", httpRequestBuilder);
                httpRequestBuilder.method("POST", formBody);
                Request request = httpRequestBuilder.build();
                OkHttpClient httpClient = repostTask.client;
                // enqueue sends the call asynchronously, and DiscardingCallback receives its
                // outcome.
                httpClient.newCall(request).enqueue(new DiscardingCallback());
                return;
            case 1:
                i = Main_Activity.defaultState;
                Main_Activity main_Activity2 = (Main_Activity) hostActivity;
                main_Activity2.playClickSound();
                main_Activity2.openExternalLink(main_Activity2.thirdLink);
                return;
            default:
                Group_Comments_List_Activity group_Comments_List_Activity = (Group_Comments_List_Activity) hostActivity;
                int i3 = group_Comments_List_Activity.mediaCount;
                // A mediaCount of 5 or 8 opens with 5, and every other count opens with 6.
                if (i3 != 5 && i3 != 8) {
                    group_Comments_List_Activity.openOpenContent(group_Comments_List_Activity.messageId, 6, group_Comments_List_Activity.mediaCount, group_Comments_List_Activity.imageIds, group_Comments_List_Activity.mediaServer, group_Comments_List_Activity.mediaLayoutMode);
                    return;
                } else {
                    group_Comments_List_Activity.openOpenContent(group_Comments_List_Activity.messageId, 5, group_Comments_List_Activity.mediaCount, group_Comments_List_Activity.imageIds, group_Comments_List_Activity.mediaServer, group_Comments_List_Activity.mediaLayoutMode);
                    return;
                }
        }
    }
}
