/*
 * Click handler for a feed post that opens the message content screen with a code chosen from the
 * layout type: 8 for layout type 8 and 9 for any other type. Every other argument is copied from
 * the post, and the adapter provides the activity.
 */
package app.click;

import android.view.View;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;

public final class PostVoteAltClickListener implements View.OnClickListener {
    public final Feed_Posts_List_Activity.PostAdapter holder;
    public final Feed_Posts_List_Activity.Post post;

    public PostVoteAltClickListener(Feed_Posts_List_Activity.PostAdapter holder, Feed_Posts_List_Activity.Post post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        // Example: a post with layout type 7 passes code 9.
        if(post.layoutType == 8)
        {

            Feed_Posts_List_Activity.openMessageContent(holder.activity, post.messageId, 8, post.layoutType,  post.mediaServer,  post.videoUrl,  post.blurStatus);
        }
        else
        {
            Feed_Posts_List_Activity.openMessageContent(holder.activity, post.messageId, 9, post.layoutType,  post.mediaServer,  post.videoUrl,  post.blurStatus);
        }
    }
}
