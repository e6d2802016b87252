package tat.example.ildar.seer.groups;

import android.view.View;

/**
 * Runs when image loading succeeds. It wraps the page image and hides the progress bar; onError
 * leaves the bar as it is.
 */
public final class OpenContentDismissCallback implements P3.e_2 {
    public final Group_Open_Content_Activity.ContentAdapter.PageViewHolder viewHolder;

    public OpenContentDismissCallback(Group_Open_Content_Activity.ContentAdapter.PageViewHolder holder) {
        viewHolder = holder;
    }


    @Override
    public final void onError() {
    }

    @Override
    public final void a() {
        F0.k_2 d = new F0.k_2(viewHolder.image);
        d.v = true;
        d.f();
        d.f();
        viewHolder.progressBar.setVisibility(View.INVISIBLE);
    }
}
