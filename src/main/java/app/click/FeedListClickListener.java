package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.share.ShareManager;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

/**
 * Реализация View.OnClickListener для кликов по элементам списка.
 * mode 0 — пост ленты: звук клика и показ индикатора загрузки;
 * иначе — сообщение группы: открыть содержимое сообщения (вариант 1).
 * <p>
 * Конструктор: (RecyclerView.Adapter holder, Object model, int mode)
 */
public final class FeedListClickListener implements View.OnClickListener {

    public final RecyclerView.Adapter holder;
    public final Object model;
    public final int mode;

    public FeedListClickListener(RecyclerView.Adapter holder, Object model, int mode) {
        this.holder = holder;
        this.model = model;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {   // пост ленты
                // For mode 0 the holder field must actually be a PostAdapter, otherwise the cast
                // throws.
                Feed_Posts_List_Activity.PostAdapter adapter = (Feed_Posts_List_Activity.PostAdapter) holder;
                Feed_Posts_List_Activity.Post post = (Feed_Posts_List_Activity.Post) model;
                adapter.activity.playClickSound();
                adapter.activity.loadingBar.setVisibility(View.VISIBLE);
                // The post is shared by its id; the share's end hides the loading bar again.
                String messageId = post.messageId;
                new ShareManager(0).requestShortUrl(adapter.activity, adapter.activity.loadingBar, Feed_Posts_List_Activity.getUserId(adapter.activity), messageId, "600", "Поделиться сообщением", "", "", post.body);
                break;
            }
            default: {   // сообщение группы
                // Any mode other than 0 is treated as a group message, so an unknown mode never
                // falls through silently.
                Group_Messages_List_Activity.MessagesAdapter adapter = (Group_Messages_List_Activity.MessagesAdapter) holder;
                Group_Messages_List_Activity.GroupMessageItem item = (Group_Messages_List_Activity.GroupMessageItem) model;
                adapter.activity.
                    openMessageContent(adapter.activity,
                        item.messageId, 1,
                        item.mediaCount, item.mediaKey, item.mediaServer, item.visibilityFlags);
                break;
            }
        }
    }
}
