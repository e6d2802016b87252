package actions;

import android.view.View;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;

/**
 * Click action chosen by kind. Kind 1: the feed's repeat button; it loads the feed again from the
 * first page, also after a load that failed and so never cleared the loading flag.
 */
public final class ReloadClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ReloadClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            Feed_Posts_List_Activity activity = (Feed_Posts_List_Activity) target;
            activity.playClickSound();
            activity.loadingBar.setVisibility(View.VISIBLE);
            // The static list is cleared first, so the new load's rows replace the old ones
            // instead of following them. adMode returns to 0 along with it.
            Feed_Posts_List_Activity.items.clear();
            activity.adMode = 0;
            Feed_Posts_List_Activity.FeedLoader.loadFeed(activity.new FeedLoader());
        }
    }
}
