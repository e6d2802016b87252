/*
 * Click handler for three screens, chosen by kind. Kind 0 plays the click sound on a
 * Cities_List_Activity and opens Groups_List_Activity, with the server and coordinates as string
 * extras. Kind 1 opens a group message's media through openOpenContent, choosing a mode from
 * mediaCount. Any other kind submits a message from Group_Create_Message_Activity. It first checks
 * the text and that no upload or caption is still showing. It then posts one use_hashtag.php
 * request per matched hashtag, followed by the message itself to create_message.php, each enqueued
 * with OkHttp.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.Cities_List_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.groups.Group_Create_Message_Activity;
import tat.example.ildar.seer.groups.GroupMessageSendCallback;
import tat.example.ildar.seer.groups.Groups_List_Activity;
import androidx.appcompat.app.AppCompatActivity;
import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity target;

    public ViewClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity self = this.target;
        switch (kind) {
            case 0:
                // reading the static list makes sure the activity class is initialised
                ArrayList cities = Cities_List_Activity.cities;
                Cities_List_Activity t = (Cities_List_Activity) self;
                t.playClickSound();

                Intent intent = new Intent(t, Groups_List_Activity.class);
                intent.putExtra("server", t.server);
                // The coordinates are passed as strings from String.valueOf, the same way
                // FeedClickListener passes them to the feed screen.
                intent.putExtra("lat", String.valueOf(t.latitude));
                intent.putExtra("lon", String.valueOf(t.longitude));
                t.startActivity(intent);
                return;
            case 1:
                Group_Comments_List_Activity group = (Group_Comments_List_Activity) self;
                // The second argument depends on mediaCount: 3 gives 2; 4, 5, 7 or 8 give 3; any
                // other count gives 4. For example, a count of 6 falls through to 4.
                if (group.mediaCount == 3) {
                    // All three calls pass the same message id, count, image ids, media server and
                    // layout mode; only the second argument differs.
                    group.openOpenContent(group.messageId, 2, group.mediaCount, group.imageIds, group.mediaServer, group.mediaLayoutMode);
                } else if (group.mediaCount == 4 || group.mediaCount == 5 || group.mediaCount == 7 || group.mediaCount == 8) {
                    group.openOpenContent(group.messageId, 3, group.mediaCount, group.imageIds, group.mediaServer, group.mediaLayoutMode);
                } else {
                    group.openOpenContent(group.messageId, 4, group.mediaCount, group.imageIds, group.mediaServer, group.mediaLayoutMode);
                }
                return;
            default:
                int result = Group_Create_Message_Activity.DEFAULT_VALUE;
                Group_Create_Message_Activity activity = (Group_Create_Message_Activity) self;
                // The sound plays before any check, so it also plays when the message is rejected.
                activity.playSound();
                // Empty input shows a message, and nothing is sent or marked as sent.
                if (activity.messageInput.getText().toString().equals("")) {
                    activity.showMessage(activity.getResources().getString(2131886596));
                } else if (activity.messageInput.getText().toString().length() > 0) {
                    // messageSent blocks a second submission. It is set true just before sending
                    // and is not reset in this listener, so later clicks do nothing at all.
                    if (!activity.messageSent) {
                        // Any of the six upload progress bars that is not INVISIBLE, whether
                        // VISIBLE or GONE, counts as busy and blocks sending with a message.
                        if (activity.progressBar1.getVisibility() != View.INVISIBLE || activity.progressBar2.getVisibility() != View.INVISIBLE || activity.progressBar3.getVisibility() != View.INVISIBLE || activity.progressBar4.getVisibility() != View.INVISIBLE || activity.progressBar5.getVisibility() != View.INVISIBLE || activity.progressBar6.getVisibility() != View.INVISIBLE) {
                            activity.showMessage(activity.getResources().getString(2131886799));
                        } else if (activity.captionView1.getVisibility() == View.VISIBLE || activity.captionView2.getVisibility() == View.VISIBLE || activity.captionView3.getVisibility() == View.VISIBLE || activity.captionView4.getVisibility() == View.VISIBLE || activity.captionView5.getVisibility() == View.VISIBLE || activity.captionView6.getVisibility() == View.VISIBLE || activity.captionView7.getVisibility() == View.VISIBLE || activity.captionView8.getVisibility() == View.VISIBLE || activity.captionView9.getVisibility() == View.VISIBLE) {
                            // Reached when any of the nine caption views is VISIBLE. It shows the
                            // same message as the busy-upload case, and nothing is sent.
                            activity.showMessage(activity.getResources().getString(2131886799));
                        } else {
                            // From here the send is committed: the main progress bar shows,
                            // messageSent is set, and the text is copied to unusedText, which both
                            // the hashtag scan and the message form read.
                            activity.mainProgressBar.setVisibility(View.VISIBLE);
                            activity.messageSent = true;
                            activity.unusedText = activity.messageInput.getText().toString();
                            // With a null messageId nothing is posted, yet the progress bar stays
                            // visible and messageSent stays true.
                            if (activity.messageId != null) {
                                // number of '#' characters in the whole text
                                activity.pendingCount = activity.unusedText.length() - activity.unusedText.replaceAll("#", "").length();

                                // Hashtags are matched line by line: the text is split on newline
                                // characters, and each line containing '#' is checked against
                                // every row of stringGrid.
                                String[] splits = activity.unusedText.split("\\n");
                                for (int i = 0; i < splits.length; i++) {
                                    // No hashtags loaded (the group has none): a "#" is plain text.
                                    if (splits[i].contains("#") && activity.stringGrid != null) {
                                        String exactSplit = splits[i];
                                        // exactSplitElements has one row per loaded hashtag.
                                        // exactCounter grows only on a match, so it stays below j
                                        // + 1 and never runs past the end.
                                        String[][] exactSplitElements = new String[activity.stringGrid.length][3];
                                        int exactCounter = 0, j = 0;
                                        while (j < activity.stringGrid.length) {
                                            // Matching is by plain substring. Column 1 of a
                                            // stringGrid row is the text looked for in the line,
                                            // and column 0 is the id sent as hashtag_id.
                                            if (exactSplit.contains(activity.stringGrid[j][1])) {
                                                // pos_type depends on which marker characters the
                                                // whole line holds. If the line has either of the
                                                // first pair, it is "40"; otherwise either of the
                                                // second pair gives "30"; otherwise it is empty.
                                                // When a line holds both pairs, the first pair wins.
                                                if (exactSplit.contains("\uD83D\uDE94") || exactSplit.contains("\uD83D\uDC6E")) {
                                                    exactSplitElements[exactCounter][0] = activity.stringGrid[j][0];
                                                    exactSplitElements[exactCounter][1] = activity.stringGrid[j][1];
                                                    exactSplitElements[exactCounter][2] = "40";
                                                } else {
                                                    if (exactSplit.contains("\uD83D\uDCF8") || exactSplit.contains("\uD83C\uDFA5")) {
                                                        exactSplitElements[exactCounter][0] = activity.stringGrid[j][0];
                                                        exactSplitElements[exactCounter][1] = activity.stringGrid[j][1];
                                                        exactSplitElements[exactCounter][2] = "30";
                                                    } else {
                                                        exactSplitElements[exactCounter][0] = activity.stringGrid[j][0];
                                                        exactSplitElements[exactCounter][1] = activity.stringGrid[j][1];
                                                        exactSplitElements[exactCounter][2] = "";
                                                    }
                                                }

                                                // A request goes out only when the id, the tag text
                                                // and pos_type are all non-empty, so a matched line
                                                // without any marker character sends nothing for
                                                // that tag.
                                                if (!exactSplitElements[exactCounter][0].equals("") && !exactSplitElements[exactCounter][1].equals("") && !exactSplitElements[exactCounter][2].equals("")) {
                                                    // Each hashtag use gets a fresh OkHttpClient and its
                                                    // own enqueued request. The reply goes to
                                                    // JsonResponseCallback, and the message post below
                                                    // does not wait for it.
                                                    OkHttpClient useHttpClient = new OkHttpClient();
                                                    String gId = activity.groupId;
                                                    String mId = activity.messageId;
                                                    String hashId = exactSplitElements[exactCounter][0];
                                                    String pos_type = exactSplitElements[exactCounter][2];
                                                    MultipartBody.Builder useFormBuilder = new MultipartBody.Builder();

                                                    useFormBuilder
                                                            .setType(MultipartBody.FORM)
                                                            .addFormDataPart("user_id", activity.getUserToken())
                                                            .addFormDataPart("group_id", gId)
                                                            .addFormDataPart("message_id", mId)
                                                            .addFormDataPart("hashtag_id", hashId)
                                                            .addFormDataPart("pos_type", pos_type)
                                                    ;
                                                    MultipartBody body = useFormBuilder.build();

                                                    Request.Builder use_urlSetter = new Request.Builder();
                                                    app.component.ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/hashtags/use_hashtag.php", use_urlSetter);
                                                    use_urlSetter.method("POST", body);
                                                    Request use_request = use_urlSetter.build();

                                                    Call use_task = useHttpClient.newCall(use_request);
                                                    use_task.enqueue(new app.listeners3.JsonResponseCallback());
                                                }

                                                // exactCounter advances on every match, even one
                                                // that sent nothing, so each match keeps its own
                                                // row.
                                                exactCounter++;
                                            }

                                            j++;
                                        }
                                    }
                                }

                                // PlaceholderLoader is an inner class created through the
                                // activity. Its client sends the message, and the same loader is
                                // handed to GroupMessageSendCallback for the reply.
                                Group_Create_Message_Activity.PlaceholderLoader loader = activity.new PlaceholderLoader();
                                MultipartBody.Builder formBuilder = new MultipartBody.Builder();

                                // The form carries the full text, unusedCounter as theme_message,
                                // extraCounter as image_count and emptyString as video_status; the
                                // two counters are turned into strings with String.valueOf.
                                formBuilder
                                        .setType(MultipartBody.FORM)
                                        .addFormDataPart("user_id", activity.getUserToken())
                                        .addFormDataPart("message_id", activity.messageId)
                                        .addFormDataPart("group_id", activity.groupId)
                                        .addFormDataPart("text_message", activity.unusedText)
                                        .addFormDataPart("theme_message", String.valueOf(activity.unusedCounter))
                                        .addFormDataPart("image_count", String.valueOf(activity.extraCounter))
                                        .addFormDataPart("video_status", activity.emptyString)
                                ;
                                MultipartBody body = formBuilder.build();

                                Request.Builder urlSetter = new Request.Builder();
                                app.component.ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/messages/create_message.php", urlSetter);
                                urlSetter.method("POST", body);
                                Request request = urlSetter.build();

                                OkHttpClient client = loader.client;
                                // The message post is enqueued after the hashtag requests, but
                                // every request is asynchronous, so nothing here orders their
                                // arrival at the server.
                                client.newCall(request).enqueue(new GroupMessageSendCallback(loader));

                            }
                        }
                    }
                } else {
                    activity.showMessage(activity.getResources().getString(2131886596));
                }
        }
    }
}
