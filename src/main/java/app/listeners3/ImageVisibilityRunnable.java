/*
 * Makes a view visible, chosen by kind. Kind 0 shows the given ImageView; any other kind shows the
 * progress bar of the profile activity held by a LoadProfileRequest. Because it changes views, it
 * must run on the UI thread.
 */
package app.listeners3;

import android.view.View;
import android.widget.ImageView;

import tat.example.ildar.seer.profile.My_Profile_Activity;

public final class ImageVisibilityRunnable implements Runnable {
    public final Object target;

    public final int kind;

    public ImageVisibilityRunnable(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {

            case 0 : {
                ImageView imageView = (ImageView) target;
                imageView.setVisibility(View.VISIBLE);
                break;
            }
            // Every kind other than 0 takes this branch, so the target must then be a
            // LoadProfileRequest.
            default: {
                My_Profile_Activity.LoadProfileRequest info = (My_Profile_Activity.LoadProfileRequest) target;
                info.activity.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }


}
