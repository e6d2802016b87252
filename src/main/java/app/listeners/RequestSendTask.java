/*
 * Runnable that sends one request for Main_Activity on whatever thread runs it, after asking the
 * UI thread to run UiTask mode 1 for the same callback. The request fields are captured at
 * construction and handed unchanged to Main_Activity.sendRequest.
 */
package app.listeners;

import androidx.activity.result.ActivityResultCallback;
import tasks.UiTask;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.UserInfoCallback;

public final class RequestSendTask implements Runnable {
    public final ActivityResultCallback<?> request;
    public final String title;
    public final UserInfoCallback holder;
    public final String name;
    public final String userId;
    public final String text;
    public final String type;
    public final int code;
    public final String url;
    public final String token;

    /**
     * index and name2 are accepted but not stored. name, not name2, is the value sent.
     */
    public RequestSendTask(UserInfoCallback holder, ActivityResultCallback<?> request, int code, int index, String userId, String name, String title, String name2, String text, String url, String type, String token) {
        this.holder = holder;
        this.request = request;
        this.code = code;
        this.userId = userId;
        this.name = name;
        this.title = title;
        this.text = text;
        this.url = url;
        this.type = type;
        this.token = token;
    }

    @Override
    public final void run() {
        ActivityResultCallback<?> request = this.request;
        int code = this.code;
        String userId = this.userId;
        String name = this.name;
        String title = this.title;
        String text = this.text;
        String url = this.url;
        String type = this.type;
        String token = this.token;
        UserInfoCallback holder = this.holder;
        Main_Activity.UserHolder userHolder = holder.holder;
        // runOnUiThread runs the task at once when called on the UI thread and otherwise queues
        // it. Off the UI thread, the UI update and sendRequest may therefore finish in either
        // order.
        userHolder.owner.runOnUiThread(new UiTask(1, holder));
        try {
            // An ArrayIndexOutOfBoundsException from sendRequest ends the task quietly, and any
            // other exception still propagates.
            Main_Activity.sendRequest(userHolder.owner, request, code, userId, name, title, text, url, type, token);
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
    }
}
