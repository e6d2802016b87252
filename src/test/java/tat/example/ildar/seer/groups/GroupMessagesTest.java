package tat.example.ildar.seer.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.share.ShareUtils;
import tat.example.ildar.seer.Wait;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class GroupMessagesTest {
    ActivityController<Group_Messages_List_Activity> controller;
    String me;

    @BeforeClass
    public static void backend() {
        backend.Backend.start();
    }

    @Before
    public void user() {
        // What the merged manifest's PicassoProvider does on a device: hands Picasso the app context.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        me = ShareUtils.buildTokenAlt(RuntimeEnvironment.getApplication().getContentResolver());
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    static JSONArray post(String path, String... fields) throws Exception {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < fields.length; i += 2) body.addFormDataPart(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(backend.Backend.BASE + path).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONArray(response.body().string());
        }
    }

    /** A new group of the given owner with n published messages by the owner; returns its id. */
    static String group(String owner, int n) throws Exception {
        String g = post("groups/control/create_group.php", "user_id", owner, "text_title", "Test group " + owner,
                "text_snippet", "About the test group", "show_admin", "1", "group_type", "0").getJSONObject(0).getString("mes_id");
        for (int i = 1; i <= n; i++) message(owner, g, "Message " + i);
        return g;
    }

    static String message(String user, String g, String text) throws Exception {
        String m = post("groups/messages/pre_create_message.php", "user_id", user, "group_id", g, "group_name", "x",
                "admin_message", "0", "media_server", backend.Backend.BASE).getJSONObject(0).getString("mes_id");
        post("groups/messages/create_message.php", "user_id", user, "message_id", m, "text_message", text,
                "theme_message", "0", "image_count", "0", "video_status", "");
        return m;
    }

    Group_Messages_List_Activity open(String g) {
        Intent intent = new Intent().putExtra("server", 1).putExtra("groupid", g).putExtra("lat", "55.79").putExtra("lon", "49.12");
        controller = Robolectric.buildActivity(Group_Messages_List_Activity.class, intent).setup();
        Group_Messages_List_Activity a = controller.get();
        Wait.until(() -> !a.isLoadingMessages && !Group_Messages_List_Activity.previewItems.isEmpty());
        return a;
    }

    @Test
    public void smoke() throws Exception {
        String g = group("2000001", 3);
        long t0 = System.currentTimeMillis();
        Group_Messages_List_Activity a = open(g);
        System.out.println("open took " + (System.currentTimeMillis() - t0));
        System.out.println("items " + Group_Messages_List_Activity.messageItems.size() + " prev " + Group_Messages_List_Activity.previewItems.size()
            + " lm " + a.recyclerView.getLayoutManager() + " ad " + a.recyclerView.getAdapter() + " h " + a.recyclerView.getHeight() + " kids " + a.recyclerView.getChildCount());
        Wait.until(() -> a.recyclerView.getChildCount() > 1);
        for (int i = 0; i < a.recyclerView.getChildCount(); i++) print(a.recyclerView.getChildAt(i));
    }

    static void print(View view) {
        if (view instanceof TextView && view.isShown()) System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) print(((android.view.ViewGroup) view).getChildAt(i));
    }
}
