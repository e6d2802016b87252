/*
 * Stand-in for the app's backend server, part 2 of 4: the main (map) screen: config, markers, marker
 * comments, repost, speed, position, saved place, zone checks, address. The requests the app's code hides
 * (config, nearby markers, ...) use paths and fields chosen here. See Backend.java.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import backend.Backend.Req;
import backend.Backend.Row;
import backend.Backend.User;

final class MapApi {
    private MapApi() {
    }

    static final class Marker {
        int id, type, speed, reposts, hashtagId, groupId, messageId;
        double lat, lon;
        String uid, title, text, hashtag = "";
        long dt, changed;
        boolean own, deleted;
    }

    static final class Comment {
        int id, marker;
        String uid, text;
        long dt;
        boolean deleted;
    }

    static final Map<Integer, Marker> markers = new TreeMap<>();
    static final Map<Integer, Comment> comments = new TreeMap<>();

    static void register() {
        // Chosen (BackgroundTask -> ConfigCallback): user_id, app_build, lang.
        // p: 0 once the user clicked ads more than 10 times (ad fraud), else 1; v: 1 when another device reported a
        // newer app_build; nm: server name; ns: server time.
        Backend.on("other/load_config.php", r -> {
            User u = r.user();
            u.build = r.get("app_build");
            u.lang = r.get("lang");
            int latest = 0;
            for (User o : Backend.users.values()) latest = Math.max(latest, build(o));
            return Backend.one(new Row().put("p", u.adClicks > 10 ? 0 : 1).put("v", build(u) < latest ? 1 : 0)
                    .put("nm", "api.example").put("ns", Backend.now()));
        });
        // Chosen (NearbyRequest -> ResponseTextCallback): user_id, lat, lon, radius (km, default 15), excluded
        // (comma-separated marker types). Answer: markers newest first, see row().
        Backend.on("markers/load_markers.php", r -> {
            User u = r.user();
            u.lat = r.dbl("lat");
            u.lon = r.dbl("lon");
            u.lastLoad = Backend.now();
            double radius = r.dbl("radius") > 0 ? r.dbl("radius") : 15;
            List<String> excluded = List.of(r.get("excluded").split(","));
            List<Row> rows = new ArrayList<>();
            for (Marker m : near(u.lat, u.lon, radius, u.id))
                if (!excluded.contains(String.valueOf(m.type)) && rows.size() < 500) rows.add(row(m));
            return Backend.array(rows);
        });
        // Chosen (addMarker / reportLocation / sendMarkerRequest / openCreateMessage): user_id, pos_type, pos_lat,
        // pos_lon, pos_title, pos_text.
        Backend.on("markers/create_marker.php", r -> {
            Marker m = add(r.user().id, r.num("pos_type"), r.dbl("pos_lat"), r.dbl("pos_lon"), r.get("pos_title"), r.get("pos_text"));
            return Backend.one(new Row().put("result", "1").put("pos_id", String.valueOf(m.id)));
        });
        // Chosen (LocationRequest2 -> ResultCallback): user_id, lat, lon. The user's position point (type 19), one per user.
        Backend.on("markers/send_position.php", r -> single(r, 19, false));
        // Chosen (SetupRequest -> ListCallback): user_id, lat, lon. The user's saved place (type 45), one per user,
        // shown to that user only.
        Backend.on("markers/save_place.php", r -> single(r, 45, true));
        // Chosen (ServerCheckRequest -> RefreshCallback): user_id, lat, lon. Non-empty when markers within 15 km
        // changed since the user's last load_markers.
        Backend.on("markers/check_updates.php", r -> {
            User u = r.user();
            int n = 0;
            for (Marker m : near(r.dbl("lat"), r.dbl("lon"), 15, u.id))
                if (m.changed > u.lastLoad && !m.uid.equals(u.id)) n++;
            return n == 0 ? "[]" : Backend.one(new Row().put("result", "1").put("nc", n));
        });
        // Chosen (ZoneCheckTask): user_id, lat, lon -> number of markers within 35 km.
        Backend.on("markers/check_zone.php", r -> Backend.one(new Row().put("mc", near(r.dbl("lat"), r.dbl("lon"), 35, r.user().id).size())));
        // Chosen (ZoneAlertTask): user_id, lat, lon -> markers with a speed limit within 35 km.
        Backend.on("markers/zone_alert.php", r -> {
            List<Row> rows = new ArrayList<>();
            for (Marker m : near(r.dbl("lat"), r.dbl("lon"), 35, r.user().id))
                if (m.speed > 0) rows.add(new Row().put("id", String.valueOf(m.id)).put("tp", m.type).put("lat", m.lat).put("lon", m.lon).put("sp", m.speed));
            return Backend.array(rows);
        });
        // Chosen (AddressLookup): user_id, lat, lon -> nearest city: address (name), gid, dist (km).
        Backend.on("other/get_address.php", r -> {
            CityApi.City c = CityApi.nearest(r.dbl("lat"), r.dbl("lon"));
            if (c == null) return "[]";
            return Backend.one(new Row().put("address", c.name).put("gid", String.valueOf(c.gid))
                    .put("dist", String.format(java.util.Locale.ROOT, "%.1f", Backend.km(r.dbl("lat"), r.dbl("lon"), c.lat, c.lon))));
        });
        // Chosen (UserRequest -> UserInfoCallback): user_id, pos_id. cr comments, rc reposts, us_id/us_nm author,
        // hs "1" when the marker came from a group hashtag, hi/hn hashtag, gi/gn group, mi group message.
        Backend.on("markers/load_marker_info.php", r -> {
            r.user();
            Marker m = markers.get(r.num("pos_id"));
            if (m == null || m.deleted) return "[]";
            GroupApi.Group g = GroupApi.groups.get(m.groupId);
            return Backend.one(new Row().put("cr", comments(m).size()).put("rc", m.reposts).put("us_id", m.uid)
                    .put("us_nm", Backend.user(m.uid).name).put("hs", m.hashtagId != 0 ? "1" : "0").put("hi", String.valueOf(m.hashtagId))
                    .put("hn", m.hashtag).put("gi", String.valueOf(m.groupId)).put("gn", g == null ? "" : g.name)
                    .put("mi", String.valueOf(m.messageId)));
        });
        // Chosen (TextRequest -> TextCallback): user_id, pos_id, pos_type. One object with the 10 newest comments.
        Backend.on("markers/comments/load_comments.php", r -> {
            r.user();
            Marker m = markers.get(r.num("pos_id"));
            if (m == null || m.deleted) return "[]";
            List<Comment> list = comments(m);
            Row row = new Row();
            for (int i = 1; i <= 10; i++) {
                Comment c = i <= list.size() ? list.get(list.size() - i) : null;
                row.put("cm" + i, c == null ? "" : c.text).put("dt" + i, c == null ? 0 : c.dt)
                        .put("au" + i, c == null ? "" : Backend.user(c.uid).name).put("us" + i, c == null ? "0" : c.uid);
            }
            return Backend.one(row);
        });
        Backend.on("markers/comments/create_comment.php", r -> {
            Marker m = markers.get(r.num("pos_id"));
            String text = r.get("comment_text").trim();
            if (m == null || m.deleted || text.isEmpty()) return "[]";
            Comment c = new Comment();
            c.id = Backend.nextId();
            c.marker = m.id;
            c.uid = r.user().id;
            c.text = text;
            c.dt = Backend.now();
            comments.put(c.id, c);
            m.changed = c.dt;
            return Backend.one(new Row().put("result", "1").put("comment_id", String.valueOf(c.id)));
        });
        // The app knows no comment ids: comment_id is the slot (1 = newest, as in load_comments.php) and
        // comment_pos the marker id.
        Backend.on("markers/comments/delete_comment.php", r -> {
            Marker m = markers.get(r.num("comment_pos"));
            List<Comment> list = m == null ? List.of() : comments(m);
            int slot = r.num("comment_id");
            Comment c = slot >= 1 && slot <= list.size() ? list.get(list.size() - slot) : null;
            if (c == null || !c.uid.equals(r.user().id)) return "[]";
            c.deleted = true;
            markers.get(c.marker).changed = Backend.now();
            return Backend.done(true);
        });
        Backend.on("markers/repost_marker.php", r -> {
            r.user();
            Marker m = markers.get(r.num("pos_id"));
            if (m == null || m.deleted) return "[]";
            m.reposts++;
            m.changed = Backend.now();
            return Backend.done(true);
        });
        Backend.on("markers/set_speed.php", r -> {
            r.user();
            Marker m = markers.get(r.num("pos_id"));
            int speed = r.num("pos_speed");
            if (m == null || m.deleted || speed < 15 || speed > 90 || speed % 5 != 0) return "[]";
            m.speed = speed;
            m.changed = Backend.now();
            return Backend.done(true);
        });
    }

    static void seed() {
        add("1000001", 40, 55.7963, 49.1088, "Information", "Kremlin embankment: road works until evening");
        add("1000001", 30, 55.7887, 49.1221, "Camera", "Speed camera");
    }

    /** The answer row of one marker in load_markers.php. */
    static Row row(Marker m) {
        return new Row().put("id", String.valueOf(m.id)).put("tp", m.type).put("lat", m.lat).put("lon", m.lon)
                .put("tt", m.title).put("tx", m.text).put("uid", m.uid).put("nm", Backend.user(m.uid).name)
                .put("dt", m.dt).put("ns", Backend.now()).put("sp", m.speed).put("rp", m.reposts)
                .put("cc", comments(m).size()).put("gi", String.valueOf(m.groupId)).put("hn", m.hashtag);
    }

    static Marker add(String uid, int type, double lat, double lon, String title, String text) {
        Marker m = new Marker();
        m.id = Backend.nextId();
        m.uid = uid;
        m.type = type;
        m.lat = lat;
        m.lon = lon;
        m.title = title;
        m.text = text;
        m.dt = m.changed = Backend.now();
        markers.put(m.id, m);
        return m;
    }

    static String single(Req r, int type, boolean own) {
        User u = r.user();
        for (Marker m : markers.values())
            if (m.uid.equals(u.id) && m.type == type && m.own == own) m.deleted = true;
        Marker m = add(u.id, type, r.dbl("lat"), r.dbl("lon"), "", "");
        m.own = own;
        return Backend.one(new Row().put("result", "1").put("pos_id", String.valueOf(m.id)));
    }

    /** Markers within radius km that the user may see, newest first. */
    static List<Marker> near(double lat, double lon, double radius, String uid) {
        List<Marker> list = new ArrayList<>();
        for (Marker m : markers.values())
            if (!m.deleted && (!m.own || m.uid.equals(uid)) && Backend.km(lat, lon, m.lat, m.lon) <= radius) list.add(0, m);
        return list;
    }

    static List<Comment> comments(Marker m) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) if (c.marker == m.id && !c.deleted) list.add(c);
        return list;
    }

    static int build(User u) {
        try {
            return Integer.parseInt(u.build.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void stats(String id, int[] s) {
        for (Marker m : markers.values()) if (!m.deleted && !m.own && m.type != 19 && m.uid.equals(id)) s[3]++;
        for (Comment c : comments.values()) if (!c.deleted && c.uid.equals(id)) s[1]++;
    }
}
