/*
 * Dispatches row clicks by mode. Mode 0 opens a feed post's content with the fixed value 3. Mode 1
 * opens a group message's content with a value chosen from mediaCount. Any other mode hands the
 * source, the model as a CheckBox, and the clicked view to zb1.b. Source and model are stored as
 * Object and cast only on click, so the caller must match their types to the mode.
 */
package app.click;

import android.view.View;
import android.widget.CheckBox;

import com.yandex.mobile.ads.impl.zb1;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

/**
 * Реализация View.OnClickListener.
 * <p>
 * Конструктор: (Object source, int mode, Object model)
 * mode 0 — открыть содержимое поста ленты (вариант 3)
 * mode 1 — открыть содержимое сообщения группы (вариант зависит от mediaCount)
 * иначе — передать клик по CheckBox в zb1
 */
public final class GroupMessageClickListener implements View.OnClickListener {

    public final Object source;
    public final Object model;
    public final int mode;

    public GroupMessageClickListener(Object source, int mode, Object model) {
        this.source = source;
        this.model = model;
        this.mode = mode;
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
                // Same call shape as the feed branch of GroupHashTagClickListener, but with 3
                // instead of 4.
                Feed_Posts_List_Activity.openMessageContent(adapter.activity,
                    messageId, 3,
                    post.layoutType, post.mediaServer, mediaKey, mediaServer);
                break;
            }
            case 1: {
                Group_Messages_List_Activity.MessagesAdapter adapter = (Group_Messages_List_Activity.MessagesAdapter) source;
                Group_Messages_List_Activity.GroupMessageItem item = (Group_Messages_List_Activity.GroupMessageItem) model;
                int mediaCount = item.mediaCount;
                // mediaCount 3 sends 2; 4, 5, 7 or 8 send 3; any other value, e.g. 6, sends 4,
                // each one less than in the group branch of GroupHashTagClickListener.
                if (mediaCount == 3) {
                    adapter.activity.
                        openMessageContent(adapter.activity,
                            item.messageId, 2,
                            mediaCount, item.mediaKey, item.mediaServer, item.visibilityFlags);
                } else if (mediaCount == 4 || mediaCount == 5 || mediaCount == 7 || mediaCount == 8) {
                    adapter.activity.
                        openMessageContent(adapter.activity,
                            item.messageId, 3,
                            mediaCount, item.mediaKey, item.mediaServer, item.visibilityFlags);
                } else {
                    adapter.activity.
                        openMessageContent(adapter.activity,
                            item.messageId, 4,
                            mediaCount, item.mediaKey, item.mediaServer, item.visibilityFlags);
                }
                break;
            }
            default: {
                // Reached for every mode other than 0 and 1, negative values included.
                zb1.b((zb1) source, (CheckBox) model, v);
                break;
            }
        }
    }
}
