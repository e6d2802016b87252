/*
 * Handles three kinds of row clicks by mode. Mode 0 opens a feed post's content with the fixed
 * value 4. Mode 1 opens a map for a hashtag, and any other mode opens a group message's content
 * with a value picked from mediaCount. In the map branch, the activity's control field decides
 * whether the tag's own coordinates are always used or whether the activity's coordinates stand in
 * when the tag has none.
 */
package app.click;

import android.view.View;

import java.util.ArrayList;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

/**
 * Реализация View.OnClickListener для трёх типов кликов:
 * <ul>
 *   <li>mode 0 — открыть содержимое поста ленты (вариант 4)</li>
 *   <li>mode 1 — хештег: открыть карту</li>
 *   <li>иначе — открыть содержимое сообщения группы (вариант зависит от mediaCount)</li>
 * </ul>
 * Конструктор: (Object source, int mode, Object model)
 */
public final class GroupHashTagClickListener implements View.OnClickListener {

    public final Object source;
    public final Object model;
    public final int mode;

    public GroupHashTagClickListener(Object source, int mode, Object model) {
        this.source = source;
        this.mode = mode;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                Feed_Posts_List_Activity.PostAdapter adapter = (Feed_Posts_List_Activity.PostAdapter) source;
                Feed_Posts_List_Activity.Post post = (Feed_Posts_List_Activity.Post) model;
                String messageId = post.messageId;
                String mediaKey = post.videoUrl;
                String mediaServer = post.blurStatus;
                // Called through the class rather than the adapter's activity, with the activity
                // passed explicitly; the locals mediaKey and mediaServer hold videoUrl and
                // blurStatus and fill the last two slots.
                Feed_Posts_List_Activity.openMessageContent(adapter.activity,
                    messageId, 4,
                    post.layoutType, post.mediaServer, mediaKey, mediaServer);
                break;
            }
            case 1: {
                Group_HashTags_List_Activity.HashTagAdapter adapter = (Group_HashTags_List_Activity.HashTagAdapter) source;
                ArrayList<Group_HashTags_List_Activity.HashTag> h_list = Group_HashTags_List_Activity.hashTags;
                adapter.activity.playSound();
                // This local mode shadows the field of the same name only inside this block; it
                // holds the activity's control value, not the listener's mode.
                int mode = adapter.activity.control;
                Group_HashTags_List_Activity.HashTag h = (Group_HashTags_List_Activity.HashTag) model;
                // control 0 always uses the tag's lat and lon with the flags "0","0", even when
                // lat is "0".
                if (mode == 0) {
                    Group_HashTags_List_Activity.openMap(adapter.activity,
                        h.name, h.lat, h.lon, "0", "0");
                } else {
                    String loadFlag = "0";
                    // The test is an exact string match on "0", so a value like "0.0" counts as
                    // real coordinates, and lat must not be null. Example: lat "0" opens at the
                    // activity's lat and lon with flags "1","1", while lat "55.7" opens at the
                    // tag's own coordinates with "0","1".
                    if (h.lat.equals("0")) {
                        // у хештега нет координат — берутся координаты активности
                        loadFlag = "1";
                        String latMap = adapter.activity.lat;
                        String lonMap = adapter.activity.lon;
                        Group_HashTags_List_Activity.openMap(adapter.activity,
                            h.name, latMap, lonMap, loadFlag, "1");
                    } else {
                        Group_HashTags_List_Activity.openMap(adapter.activity,
                            h.name, h.lat, h.lon, loadFlag, "1");
                    }
                }
                break;
            }
            default: {
                Group_Messages_List_Activity.MessagesAdapter adapter = (Group_Messages_List_Activity.MessagesAdapter) source;
                Group_Messages_List_Activity.GroupMessageItem item = (Group_Messages_List_Activity.GroupMessageItem) model;
                int mediaCount = item.mediaCount;
                // mediaCount 3 sends 3; 4, 5, 7 or 8 send 4; any other value such as 6 or 0 sends
                // 5.
                if (mediaCount == 3) {
                    adapter.activity.
                        openMessageContent(adapter.activity,
                            item.messageId, 3,
                            mediaCount, item.mediaKey, item.mediaServer, item.visibilityFlags);
                } else if (mediaCount == 4 || mediaCount == 5 || mediaCount == 7 || mediaCount == 8) {
                    adapter.activity.
                        openMessageContent(adapter.activity,
                            item.messageId, 4,
                            mediaCount, item.mediaKey, item.mediaServer, item.visibilityFlags);
                } else {
                    adapter.activity.
                        openMessageContent(adapter.activity,
                            item.messageId, 5,
                            mediaCount, item.mediaKey, item.mediaServer, item.visibilityFlags);
                }
                break;
            }
        }
    }
}
