/*
 * Dispatches a click by the kind code given at construction. Kind 0 opens the content screen for a
 * feed post, while kinds 1 and above pass the target, the data and the clicked view straight to
 * two ad SDK handlers. Target and data are cast per kind, so a mismatched pairing fails with a
 * ClassCastException on click.
 */
package app.click;

import android.view.View;

import com.yandex.mobile.ads.impl.a01;
import com.yandex.mobile.ads.impl.cy;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;

public final class AdActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object data;

    public AdActionClickListener(Object target, int kind, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }


    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                Feed_Posts_List_Activity.PostAdapter postAdapter = (Feed_Posts_List_Activity.PostAdapter) target;
                postAdapter.getClass();
                Feed_Posts_List_Activity.Post post = (Feed_Posts_List_Activity.Post) data;
                // Only the mode argument differs between the branches: layoutType 8 opens with
                // mode 7 and every other layout with mode 8, so layoutType 3 gives mode 8.
                if (post.layoutType == 8) {
                    Feed_Posts_List_Activity.openMessageContent(postAdapter.activity, post.messageId, 7, post.layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                } else {
                    Feed_Posts_List_Activity.openMessageContent(postAdapter.activity, post.messageId, 8, post.layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                }
                break;
            case 1:
                a01.c((a01) target, (cy.g_2) data, view);
                break;
            default:
                com.yandex.mobile.ads.impl.u_2.b((com.yandex.mobile.ads.impl.u_2) target, (cy.c_2) data, view);
                break;
        }
    }
}
