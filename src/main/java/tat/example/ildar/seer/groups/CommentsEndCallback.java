/*
 * On any HTTP response, whatever its status or body, shows a message on
 * Group_Comments_List_Activity, sets finishOnBack and queues RefreshRunnable on the UI thread; a
 * transport failure is only logged.
 */
package tat.example.ildar.seer.groups;

import app.refresh.RefreshRunnable;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class CommentsEndCallback implements Callback {
    public final Group_Comments_List_Activity.CommentsEndHandler handler;

    public CommentsEndCallback(Group_Comments_List_Activity.CommentsEndHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Group_Comments_List_Activity.CommentsEndHandler handler = this.handler;
        Group_Comments_List_Activity act = handler.activity;
        act.showMessage(act.getResources().getString(2131886826));
        Group_Comments_List_Activity act2 = handler.activity;
        // finishOnBack is assigned before RefreshRunnable is posted, so the refresh already sees
        // it as true.
        act2.finishOnBack = true;
        act2.runOnUiThread(new RefreshRunnable(1, act2));
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

}
