/*
 * Opens a feed post's content through its adapter's activity, passing 6 when the post's layoutType
 * is 6 or 9 and 7 otherwise.
 */
package app.click;

import android.view.View;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;

/**
 * Реализация View.OnClickListener: открыть содержимое поста ленты
 * (вариант 6 для layoutType 6 и 9, иначе вариант 7).
 * <p>
 * Конструктор: (PostAdapter adapter, Post post)
 */
public final class FeedPostOptionClickListener implements View.OnClickListener {

    /**
     * Typed fields, unlike the sibling listeners, so no cast is needed and this listener can only
     * serve feed posts.
     */
    public final Feed_Posts_List_Activity.PostAdapter holder;
    public final Feed_Posts_List_Activity.Post item;

    public FeedPostOptionClickListener(Feed_Posts_List_Activity.PostAdapter adapter, Feed_Posts_List_Activity.Post post) {
        this.holder = adapter;
        this.item = post;
    }

    @Override
    public void onClick(View v) {
        Feed_Posts_List_Activity.PostAdapter adapter = holder;
        Feed_Posts_List_Activity.Post post = item;
        // layoutType is read into mediaCount and passed on unchanged in both branches; for example
        // layoutType 9 sends 6 and 9, while layoutType 4 sends 7 and 4.
        int mediaCount = post.layoutType;
        if (mediaCount == 6 || mediaCount == 9) {
            adapter.activity.
                openMessageContent(adapter.activity,
                    post.messageId, 6,
                    mediaCount, post.mediaServer, post.videoUrl, post.blurStatus);
        } else {
            adapter.activity.
                openMessageContent(adapter.activity,
                    post.messageId, 7,
                    mediaCount, post.mediaServer, post.videoUrl, post.blurStatus);
        }
    }
}
