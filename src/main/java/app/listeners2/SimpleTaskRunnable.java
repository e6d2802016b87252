/*
 * Performs one of four small tasks chosen by kind, each casting target to the type it needs:
 * finishing the create-message screen, hiding a progress bar, running a ContextTask with code 4 on
 * a new background executor, or setting a field on the target object.
 */
package app.listeners2;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.background.ContextTask;
import tat.example.ildar.seer.cities.City_Create_Message_Activity;

public final class SimpleTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public SimpleTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((City_Create_Message_Activity) target).finish();
                break;
            case 1:
                ((ProgressBar) target).setVisibility(View.INVISIBLE);
                break;
            case 2:
                // Core size 0, maximum 1 and an unbounded queue give a single worker thread, which
                // ends as soon as it is idle because the keep-alive is 0 ms; a new executor is
                // made on each run.
                new ThreadPoolExecutor(
                        0, 1, 0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue()
                ).execute(new ContextTask(4, (Context) target));
                break;
            case 3:
            // Kind 3 and any larger kind share this branch.
            default:
                ((com.google.android.exoplayer2.source.m_2) target).G = true;
                break;
        }
    }
}
