/*
 * Click handler that opens the feed's message content screen for a post, passing code 5 or 6
 * depending on its layout type. The remaining arguments come straight from the post, and the
 * adapter supplies the activity.
 */
package app.click;

import android.view.View;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;

public final class PostVoteBClickListener implements View.OnClickListener {
    public final Feed_Posts_List_Activity.PostAdapter holder;
    public final Feed_Posts_List_Activity.Post post;

    public PostVoteBClickListener(Feed_Posts_List_Activity.PostAdapter holder, Feed_Posts_List_Activity.Post post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        // Layout types 5 and 8 share code 5; for example, type 7 falls through to code 6.
        if (post.layoutType == 5 || post.layoutType == 8) {
            Feed_Posts_List_Activity.openMessageContent(holder.activity, post.messageId, 5, post.layoutType,  post.mediaServer,  post.videoUrl,  post.blurStatus);
        } else {
            Feed_Posts_List_Activity.openMessageContent(holder.activity, post.messageId, 6, post.layoutType,  post.mediaServer,  post.videoUrl,  post.blurStatus);
        }
    }
}
