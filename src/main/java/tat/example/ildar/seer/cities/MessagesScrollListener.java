/*
 * Scroll listener for the messages activity that starts loading the next page when the list nears
 * its end, setting upOrDown to 2 before each load. A new load needs loadStarted to be false and
 * unusedCount to be nonzero.
 */
package tat.example.ildar.seer.cities;

import android.widget.AbsListView;

public final class MessagesScrollListener implements AbsListView.OnScrollListener {
    public final City_Messages_List_Activity owner;

    public MessagesScrollListener(City_Messages_List_Activity owner) {
        this.owner = owner;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // load the next page once the list is scrolled close to its end
        if (totalItemCount > 29 && firstVisibleItem > (totalItemCount > 30 ? totalItemCount - 19 : 11)) {
            City_Messages_List_Activity owner = this.owner;
            // Repeated onScroll calls during one scroll are gated here by loadStarted and
            // unusedCount.
            if (!owner.loadStarted && owner.unusedCount != 0) {
                owner.upOrDown = 2;
                City_Messages_List_Activity.MessagesLoader.loadMessages(owner.new MessagesLoader());
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
