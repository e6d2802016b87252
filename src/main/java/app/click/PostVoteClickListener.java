/*
 * Click handler that opens the message content screen for a feed post with code 6 or 7, chosen
 * from its layout type. The post's id, media server, video URL and blur status are passed
 * unchanged, through the adapter's activity.
 */
package app.click;

import android.view.View;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;

public final class PostVoteClickListener implements View.OnClickListener {
    public final Feed_Posts_List_Activity.PostAdapter holder;
    public final Feed_Posts_List_Activity.Post post;

    public PostVoteClickListener(Feed_Posts_List_Activity.PostAdapter holder, Feed_Posts_List_Activity.Post post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        // Only layout type 8 gets code 6; for example, type 5 passes code 7.
        if(post.layoutType == 8)
        {

            Feed_Posts_List_Activity.openMessageContent(holder.activity, post.messageId, 6, post.layoutType,  post.mediaServer,  post.videoUrl,  post.blurStatus);
        }
        else
        {
            Feed_Posts_List_Activity.openMessageContent(holder.activity, post.messageId, 7, post.layoutType,  post.mediaServer,  post.videoUrl,  post.blurStatus);
        }
    }
}
