/*
 * Hides a view on an untyped target, chosen by kind. Kind 0 hides the progress bar of a
 * CitiesListCallback's owner activity. Kind 1 hides the target itself as a TextView. Kind 2 hides
 * the loadingProgress view of a GroupListRefreshCallback's holder activity. Any other kind passes
 * the target, cast to ji, to ji.f.
 */
package app.listeners2;

import android.view.View;
import android.widget.TextView;

import com.yandex.mobile.ads.impl.ji;

import tat.example.ildar.seer.cities.CitiesListCallback;
import tat.example.ildar.seer.groups.GroupListRefreshCallback;

public final class ViewHideRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewHideRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object t = this.target;
        switch (kind) {
            case 0:
                ((CitiesListCallback)this.target).owner.activity.progressBar.setVisibility(View.INVISIBLE);
                break;
            case 1:
                ((TextView) t).setVisibility(View.INVISIBLE);
                break;
            case 2:
                ((GroupListRefreshCallback)t).groupsHolder.activity.loadingProgress.setVisibility(View.INVISIBLE);
                break;
            default:
                ji.f((ji)t);
        }
    }
}
