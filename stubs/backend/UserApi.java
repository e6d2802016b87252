/*
 * Stand-in for the app's backend server, part 1 of 4: users/* (push token, ads clicks, startup, profiles,
 * avatars, reports, support) and other/gen_short_url.php. See Backend.java.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

import backend.Backend.Req;
import backend.Backend.Row;
import backend.Backend.User;

final class UserApi {
    private UserApi() {
    }

    static void register() {
        Backend.on("users/user_token.php", r -> {
            User u = r.user();
            u.token = r.get("user_token");
            u.lang = r.get("lang");
            u.build = r.get("app_build");
            return Backend.done(true);
        });
        Backend.on("users/ads_open.php", r -> {
            r.user().adClicks++;
            return Backend.done(true);
        });
        // Chosen by the stand-in (StartupRequest): user_id, lang, app_build -> launch count.
        Backend.on("users/startup.php", r -> {
            User u = r.user();
            u.lang = r.get("lang");
            u.build = r.get("app_build");
            return Backend.one(new Row().put("result", "1").put("st", ++u.launches));
        });
        // Chosen by the stand-in (UcLoader, status text): user_id, lat, lon -> users seen within 50 km in 10 min.
        Backend.on("users/load_uc.php", r -> {
            User me = r.user();
            me.lat = r.dbl("lat");
            me.lon = r.dbl("lon");
            int n = 0;
            for (User u : Backend.users.values())
                if (Backend.now() - u.seen < 600 && Backend.km(me.lat, me.lon, u.lat, u.lon) <= 50) n++;
            return Backend.one(new Row().put("uc", String.valueOf(n)));
        });
        Backend.on("users/profiles/get_user_acc_id.php", r -> Backend.one(new Row().put("yes", r.user().profile ? "1" : "0")));
        Backend.on("users/profiles/load_my_profile.php", r -> myProfile(r.user()));
        Backend.on("users/profiles/create_my_profile.php", r -> {
            User u = r.user();
            u.profile = true;
            u.name = r.get("user_name");
            u.email = r.get("user_email");
            u.accId = r.get("user_acc_id");
            return Backend.done(true);
        });
        Backend.on("users/profiles/change_my_name.php", r -> {
            User u = r.user();
            u.name = r.get("user_name");
            // An empty name is what the app sends when the profile is deleted.
            if (u.name.isEmpty()) u.profile = false;
            return myProfile(u);
        });
        Backend.on("users/profiles/delete_image_profile.php", r -> {
            User u = r.user();
            u.avatar = false;
            Backend.files.remove("images/users/avatars/small/" + Backend.shard(u.id) + ".jpg");
            Backend.files.remove("images/users/avatars/large/" + Backend.shard(u.id) + ".jpg");
            return Backend.done(true);
        });
        Backend.on("users/profiles/upload_small_image_profile.php", r -> avatar(r, "small"));
        Backend.on("users/profiles/upload_large_image_profile.php", r -> avatar(r, "large"));
        Backend.on("users/profiles/load_other_profile.php", r -> {
            User u = Backend.users.get(r.get("user_id"));
            if (u == null) return "[]";
            int[] s = stats(u.id);
            return Backend.one(new Row().put("nm", u.name).put("mc", u.id).put("pcmm", String.valueOf(s[1]))
                    .put("plmm", String.valueOf(s[2])).put("mr", String.valueOf(rank(s))).put("usim", u.avatar ? "1" : "0")
                    .put("uo", Backend.online(u) ? "1" : "0"));
        });
        // Chosen by the stand-in (Other_Profile "report user"): user_id, report_user_id.
        Backend.on("users/profiles/report_user.php", r -> {
            User target = Backend.users.get(r.get("report_user_id"));
            return Backend.done(target != null && target.reportedBy.add(r.user().id));
        });
        // Format chosen by the stand-in: the user's last 10 tickets, newest first: qs question, an answer, dt time.
        Backend.on("users/support/load_support_response.php", r -> {
            User u = r.user();
            List<Row> rows = new ArrayList<>();
            for (int i = u.tickets.size() - 1; i >= 0 && rows.size() < 10; i--) {
                String[] t = u.tickets.get(i);
                rows.add(new Row().put("qs", t[0]).put("an", t[1]).put("dt", Long.parseLong(t[2])).put("ns", Backend.now()));
            }
            return Backend.array(rows);
        });
        // Chosen by the stand-in (support feedback dialog): user_id, text_message, ru_status.
        Backend.on("users/support/send_support_request.php", r -> {
            String text = r.get("text_message").trim();
            if (text.isEmpty()) return "[]";
            r.user().tickets.add(new String[]{text, "", String.valueOf(Backend.now())});
            return Backend.done(true);
        });
        Backend.on("other/gen_short_url.php", r -> {
            r.user();
            String code = "s/" + Integer.toString(Backend.shortUrls.size() + 1, 36);
            Backend.shortUrls.put(code, "https://play.google.com/store/apps/details?id=tat.example.ildar.seer" + r.get("url_long"));
            return Backend.one(new Row().put("short_url", Backend.BASE + code));
        });
    }

    static String avatar(Req r, String size) {
        String id = r.fileId();
        if (r.file == null || id.length() < 3) return Backend.result(false);
        Backend.files.put("images/users/avatars/" + size + "/" + Backend.shard(id) + ".jpg", r.file);
        Backend.user(id).avatar = true;
        return Backend.result(true);
    }

    static String myProfile(User u) {
        int[] s = stats(u.id);
        return Backend.one(new Row().put("nm", u.name).put("mc", u.id).put("pc", String.valueOf(s[0]))
                .put("pcmm", String.valueOf(s[1])).put("pl", String.valueOf(s[3])).put("plmm", String.valueOf(s[2]))
                .put("mr", String.valueOf(rank(s))).put("usim", u.avatar ? "1" : "0").put("lmun", "").put("lmui", "0")
                .put("us", u.reportedBy.size() < 3 ? "0" : "1"));
    }

    /** messages posted, comments written, likes received, markers placed (all areas). */
    static int[] stats(String id) {
        int[] s = new int[4];
        CityApi.stats(id, s);
        GroupApi.stats(id, s);
        MapApi.stats(id, s);
        return s;
    }

    static int rank(int[] s) {
        return 1 + (s[0] + s[1] + s[3]) / 10 + s[2] / 20;
    }
}
