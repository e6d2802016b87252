/*
 * Picasso load callback for one page of Group_Open_Content_Activity. When the image has loaded
 * into the holder's image view, a PhotoViewAttacher makes it pinch-zoomable and the page's
 * progress bar is hidden.
 */
package tat.example.ildar.seer.groups;

import android.view.View;
import com.squareup.picasso.Callback;
import uk.co.senab.photoview.PhotoViewAttacher;

public final class OpenContentDismissCallback implements Callback {
    public final Group_Open_Content_Activity.ContentAdapter.PageViewHolder viewHolder;

    public OpenContentDismissCallback(Group_Open_Content_Activity.ContentAdapter.PageViewHolder holder) {
        viewHolder = holder;
    }


    @Override
    public final void onError(Exception e) {
    }

    @Override
    public final void onSuccess() {
        PhotoViewAttacher d = new PhotoViewAttacher(viewHolder.image);
        d.setZoomable(true);
        // update makes the attacher take into account the drawable Picasso has just set.
        d.update();
        // INVISIBLE hides the bar but keeps its layout space, so the page does not shift.
        viewHolder.progressBar.setVisibility(View.INVISIBLE);
    }
}
