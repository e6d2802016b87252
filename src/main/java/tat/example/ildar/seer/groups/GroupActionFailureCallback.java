/*
 * OkHttp callback for a request whose reply is never read. A response is closed unread, and a
 * transport failure prints its stack trace and shows the connection-timeout string through the
 * owning loader's activity.
 */
package tat.example.ildar.seer.groups;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import tat.example.ildar.seer.R;

public final class GroupActionFailureCallback
        implements Callback {
    public final Group_Create_Message_Activity.ThumbnailLoader owner;

    public GroupActionFailureCallback(Group_Create_Message_Activity.ThumbnailLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Closing returns the connection to OkHttp without parsing the body, so HTTP error codes
        // get the same treatment as success.
        response.close();
        // The response is ignored.
    }

    @Override
    public void onFailure(Call call, IOException exc) {
        exc.printStackTrace();
        String error = owner.activity.getResources().getString(R.string.connection_timeout);
        owner.activity.showMessage(error);
    }
}
