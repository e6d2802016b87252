/*
 * Runs one of five deferred jobs by kind, each casting the target to its branch's type. Kind 0
 * opens the store listing from a Main_Activity. Kinds 1 and 3 hide a progress bar reached through
 * a GroupCreateCallback2 or a ShareManager. Kind 2 calls i11.c, and any other kind calls n() on an
 * exoplayer2 source object. MultiTaskRunnable kind 0 posts kind 0 of this class to the UI thread.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.yandex.mobile.ads.impl.i11;

import app.share.ShareManager;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.GroupCreateCallback2;

public final class ResultTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ResultTaskRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                {
                    int code = Main_Activity.defaultCode;
                    Main_Activity mainActivity = (Main_Activity) obj;
                    mainActivity.getClass();
                    // Opens the store listing through an ACTION_VIEW intent with a market: URI;
                    // nothing is opened if no app can handle it.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id=org.example.viewer"));
                    try {
                        mainActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app on the device handles store links.
                    }
                    return;
                }
            case 1:
                ((GroupCreateCallback2) obj).createTask.activity.progressBar.setVisibility(4);
                return;
            case 2:
                i11.c((i11) obj);
                return;
            case 3:
                ((ShareManager) obj).progressBar.setVisibility(4);
                return;
            default:
                ((com.google.android.exoplayer2.source.m_2) obj).n();
                return;
        }
    }
}
