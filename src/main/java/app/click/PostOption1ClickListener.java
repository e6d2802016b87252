/*
 * Click handler for a feed post that opens the message content screen with code 1. It passes along
 * the post's id, layout type, media server, video URL and blur status, using the activity supplied
 * by the adapter.
 */
package app.click;

import android.view.View;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;

public final class PostOption1ClickListener implements View.OnClickListener {
    public final Feed_Posts_List_Activity.PostAdapter holder;
    public final Feed_Posts_List_Activity.Post post;

    public PostOption1ClickListener(Feed_Posts_List_Activity.PostAdapter holder, Feed_Posts_List_Activity.Post post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        Feed_Posts_List_Activity.openMessageContent(holder.activity, post.messageId, 1, post.layoutType,  post.mediaServer,  post.videoUrl,  post.blurStatus);
    }
}
