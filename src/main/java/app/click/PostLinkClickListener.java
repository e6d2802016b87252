package app.click;

import android.view.View;

import com.yandex.mobile.ads.impl.a01;
import com.yandex.mobile.ads.impl.cy;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;

/**
 * Реализация View.OnClickListener.
 * mode 0 — открыть комментарии к посту ленты, если у поста hiddenFlag != 1;
 * иначе — передать клик в a01.
 * <p>
 * Конструктор: (Object source, int mode, Object model)
 */
public final class PostLinkClickListener implements View.OnClickListener {

    /**
     * The meaning of source and model depends on mode; a mismatched pair fails with
     * ClassCastException on the first click, not at construction.
     */
    public final Object source;
    public final Object model;
    public final int mode;

    public PostLinkClickListener(Object source, int mode, Object model) {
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
                // A post with hiddenFlag 1 does nothing on click; any other value opens comments.
                if (post.hiddenFlag == 1) return;
                Feed_Posts_List_Activity.openComments(
                    adapter.activity, String.valueOf(post.messageId));
                break;
            }
            default:
                // Every mode other than 0 is handed to a01 with source and model cast to its
                // types.
                a01.d((a01) source, (cy.g_2) model, v);
                break;
        }
    }
}
