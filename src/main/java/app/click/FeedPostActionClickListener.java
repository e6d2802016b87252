/*
 * Sends a row click to openMessageContent of the owning activity with a fixed value that depends
 * only on mode: 1 for a feed post (mode 0) and 2 for a group message (any other mode). The adapter
 * and model are cast only inside onClick, so the caller must supply types that match the chosen
 * mode or the click throws ClassCastException.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

/**
 * Реализация View.OnClickListener: открыть содержимое.
 * mode 0 — пост ленты (вариант 1);
 * иначе — сообщение группы (вариант 2).
 * <p>
 * Конструктор: (RecyclerView.Adapter holder, Object model, int mode)
 */
public final class FeedPostActionClickListener implements View.OnClickListener {

    public final RecyclerView.Adapter holder;
    public final Object model;
    public final int mode;

    public FeedPostActionClickListener(RecyclerView.Adapter holder, Object model, int mode) {
        this.holder = holder;
        this.model = model;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {   // пост ленты
                Feed_Posts_List_Activity.PostAdapter adapter = (Feed_Posts_List_Activity.PostAdapter) holder;
                Feed_Posts_List_Activity.Post post = (Feed_Posts_List_Activity.Post) model;
                // The post's layoutType fills the slot that group items fill with mediaCount,
                // followed by mediaServer, videoUrl and blurStatus in that order.
                adapter.activity.
                    openMessageContent(adapter.activity,
                        post.messageId, 1,
                        post.layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                break;
            }
            default: {   // сообщение группы
                Group_Messages_List_Activity.MessagesAdapter adapter = (Group_Messages_List_Activity.MessagesAdapter) holder;
                Group_Messages_List_Activity.GroupMessageItem item = (Group_Messages_List_Activity.GroupMessageItem) model;
                // For group items the fifth argument is mediaKey rather than a server value, then
                // mediaServer and visibilityFlags.
                adapter.activity.
                    openMessageContent(adapter.activity,
                        item.messageId, 2,
                        item.mediaCount, item.mediaKey, item.mediaServer, item.visibilityFlags);
                break;
            }
        }
    }
}
