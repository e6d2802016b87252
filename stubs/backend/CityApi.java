/*
 * Stand-in for the app's backend server, part 3 of 4: cities/* (city list, city message boards by place and
 * radius, standard and VIP, their photos, comments, likes, reports). See Backend.java.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import backend.Backend.Req;
import backend.Backend.Row;
import backend.Backend.User;

/**
 * Handlers for the city endpoints, plus the in-memory cities, messages and comments they share.
 * Messages and comments both take their ids from Backend.nextId, so one counter orders both kinds
 * and no message id equals a comment id. The register and seed methods fill Backend's call table
 * and these collections, and each handler runs under the Backend.class lock that Backend.handle
 * takes.
 */
final class CityApi {
    private CityApi() {
    }

    /**
     * The gid is assigned in seed order from 10001 upward, and is sent to clients as a string.
     */
    static final class City {
        int gid;
        String name;
        double lat, lon;
    }

    /**
     * The vip field splits the standard and VIP boards, since load_messages returns only rows
     * whose vip equals the requested vip_status. The srv field is stored exactly as the client
     * sent media_server.
     */
    static final class Message {
        int id, vip;
        String uid, text, srv;
        double lat, lon;
        long dt;
        boolean image, deleted;
        /**
         * These are sets of user ids, so a repeated like, report or view by the same user changes
         * nothing. The like, unlike and report handlers then answer "[]".
         */
        final Set<String> likes = new HashSet<>(), reports = new HashSet<>(), viewers = new HashSet<>();
    }

    /**
     * The message field holds the id of the parent Message, and vip is copied from the commenter's
     * request.
     */
    static final class Comment {
        int id, message, vip;
        String uid, text;
        long dt;
        boolean deleted;
        final Set<String> likes = new HashSet<>(), reports = new HashSet<>();
    }

    static final List<City> cities = new ArrayList<>();
    /**
     * A TreeMap keyed by id, so values() walks the entries in ascending id order, which is
     * creation order. The list builders rely on this: inserting each entry at index 0 yields
     * newest first.
     */
    static final Map<Integer, Message> messages = new TreeMap<>();
    static final Map<Integer, Comment> comments = new TreeMap<>();
    /** Oldest id sent to a user per list, the cursor of the "older page" requests. */
    static final Map<String, Integer> cursors = new HashMap<>();

    static void register() {
        // An empty search string matches every city because contains("") is true. With up_or_down
        // 1, only cities farther than dist_up metres pass; otherwise after is -1 and every
        // distance passes, since meters is never negative.
        Backend.on("cities/load_cities_list.php", r -> {
            r.user();
            double lat = r.dbl("lat"), lon = r.dbl("lon");
            String search = r.get("search").toLowerCase();
            long after = r.num("up_or_down") == 1 ? (long) r.dbl("dist_up") : -1;
            List<City> list = new ArrayList<>();
            for (City c : cities) if (c.name.toLowerCase().contains(search) && meters(c, lat, lon) > after) list.add(c);
            // The nearest cities come first and at most 30 are returned. The next page is asked
            // for with dist_up set to the last returned "dn".
            list.sort((a, b) -> Long.compare(meters(a, lat, lon), meters(b, lat, lon)));
            List<Row> rows = new ArrayList<>();
            for (City c : list.subList(0, Math.min(30, list.size())))
                rows.add(new Row().put("gid", String.valueOf(c.gid)).put("lt", String.valueOf(c.lat)).put("ln", String.valueOf(c.lon))
                        .put("nn", c.name).put("dn", String.valueOf(meters(c, lat, lon))));
            return Backend.array(rows);
        });
        // Note: this one call names the user "id", not "user_id".
        Backend.on("cities/messages/load_messages.php", r -> {
            User u = r.user("id");
            int vip = r.num("vip_status"), mode = r.num("up_or_down");
            // The radius is in kilometres because it is compared with Backend.km. It is floored at
            // 1, so a missing or zero radius still covers 1 km.
            double radius = Math.max(1, r.dbl("radius"));
            // Each user has one cursor per board, for example "m42:1" for user 42 on the VIP
            // board.
            String key = "m" + u.id + ":" + vip;
            // Only mode 2 continues below the stored cursor. Any other mode starts again from the
            // newest message.
            int before = mode == 2 ? cursors.getOrDefault(key, Integer.MAX_VALUE) : Integer.MAX_VALUE;
            List<Message> list = new ArrayList<>();
            // The loop walks in ascending id order and inserts at the front, so the list ends up
            // newest first. Deleted and thrice-reported messages are skipped.
            for (Message m : messages.values())
                if (visible(m) && m.vip == vip && m.id < before && Backend.km(r.dbl("lat"), r.dbl("lon"), m.lat, m.lon) <= radius) list.add(0, m);
            // The page is copied because subList is only a view of the list.
            List<Message> page = new ArrayList<>(list.subList(0, Math.min(30, list.size())));
            // An empty page leaves the cursor untouched, so a later older-page request still
            // starts from the last position reached.
            if (page.isEmpty()) return "[]";
            // The last entry of the newest-first page has the smallest id, and it becomes the
            // bound for the next mode-2 request.
            cursors.put(key, page.get(page.size() - 1).id);
            // A fresh list puts each row on top, so it gets the rows oldest first; an older page is appended.
            if (mode != 2) Collections.reverse(page);
            List<Row> rows = new ArrayList<>();
            for (Message m : page)
                rows.add(new Row().put("rm", list.size() - page.size()).put("mynm", u.name).put("ms", m.text).put("uid", m.uid)
                        .put("nm", Backend.user(m.uid).name).put("ns", Backend.now()).put("dt", m.dt).put("mid", String.valueOf(m.id))
                        .put("lc", m.likes.size()).put("cc", comments(m.id).size()).put("rc", m.viewers.size()).put("is", m.image ? 1 : 0)
                        .put("srv", m.srv).put("uo", String.valueOf(m.vip)));
            return Backend.array(rows);
        });
        // Viewing adds the caller to viewers, and a user counts once. A deleted or hidden message
        // answers "[]". In this reply rc holds the comment count, not the viewer count.
        Backend.on("cities/messages/load_one_message.php", r -> {
            User u = r.user();
            Message m = messages.get(r.num("message_id"));
            if (m == null || !visible(m)) return "[]";
            m.viewers.add(u.id);
            return Backend.one(new Row().put("ms", m.text).put("ns", Backend.now()).put("dt", m.dt).put("uid", m.uid)
                    .put("nm", Backend.user(m.uid).name).put("lc", m.likes.size()).put("rc", comments(m.id).size()).put("mynm", u.name)
                    .put("is", m.image ? 1 : 0).put("srv", m.srv).put("uo", String.valueOf(m.vip)));
        });
        // Text that is blank after trimming is refused with "[]". A new message starts without an
        // image, and set_image_status turns the image on.
        Backend.on("cities/messages/create_message.php", r -> {
            String text = r.get("text_message").trim();
            if (text.isEmpty()) return "[]";
            Message m = add(r.user().id, r.dbl("lat"), r.dbl("lon"), text, r.num("vip_status"), r.get("media_server"));
            return Backend.one(new Row().put("mes_id", String.valueOf(m.id)));
        });
        // The target message comes from the uploaded file's name, read by Req.fileId, and not from
        // any form field.
        Backend.on("cities/messages/upload_small_message_image.php", r -> image(r, "small"));
        Backend.on("cities/messages/upload_large_message_image.php", r -> image(r, "large"));
        Backend.on("cities/messages/set_image_status.php", r -> {
            Message m = messages.get(r.num("message_id"));
            // The call succeeds only for the message's author, and only after the small image
            // exists in Backend.files. The large image is not checked.
            if (m == null || !m.uid.equals(r.user().id) || !Backend.files.containsKey("images/messages/small/" + m.id + ".jpg")) return "[]";
            m.image = true;
            return Backend.done(true);
        });
        Backend.on("cities/messages/like_message.php", r -> {
            Message m = messages.get(r.num("message_id"));
            // The reply is done(true) only when the set actually changed, so a missing message or
            // a second like both give "[]".
            return Backend.done(m != null && m.likes.add(r.user().id));
        });
        Backend.on("cities/messages/unlike_message.php", r -> {
            Message m = messages.get(r.num("message_id"));
            return Backend.done(m != null && m.likes.remove(r.user().id));
        });
        Backend.on("cities/messages/delete_message.php", r -> {
            Message m = messages.get(r.num("message_id"));
            // Deletion only sets a flag, so the message stays in the map. Its comments remain
            // stored, and delete_comment can still look the message up.
            if (m == null || m.deleted || !m.uid.equals(r.user().id)) return "[]";
            m.deleted = true;
            return Backend.done(true);
        });
        Backend.on("cities/messages/report_message.php", r -> {
            Message m = messages.get(r.num("message_id"));
            // The third distinct reporter hides the message through visible.
            return Backend.done(m != null && m.reports.add(r.user().id));
        });
        Backend.on("cities/comments/load_comments.php", r -> {
            User u = r.user();
            int mode = r.num("up_or_down");
            // Comment cursors are kept per user and per message_id as the client sent it. Unlike
            // the message list, older pages here use mode 1.
            String key = "c" + u.id + ":" + r.get("message_id");
            int before = mode == 1 ? cursors.getOrDefault(key, Integer.MAX_VALUE) : Integer.MAX_VALUE;
            List<Comment> list = new ArrayList<>();
            // The comments helper already drops deleted and thrice-reported comments and returns
            // them in ascending order, so inserting at the front gives newest first.
            for (Comment c : comments(r.num("message_id"))) if (c.id < before) list.add(0, c);
            List<Comment> page = new ArrayList<>(list.subList(0, Math.min(30, list.size())));
            if (page.isEmpty()) return "[]";
            cursors.put(key, page.get(page.size() - 1).id);
            // A fresh load (any mode but 1) is sent oldest first, just as in load_messages.
            if (mode != 1) Collections.reverse(page);
            List<Row> rows = new ArrayList<>();
            for (Comment c : page)
                rows.add(new Row().put("rm", list.size() - page.size()).put("mynm", u.name).put("ct", c.text).put("uid", c.uid)
                        .put("nm", Backend.user(c.uid).name).put("ns", Backend.now()).put("dt", c.dt).put("mid", String.valueOf(c.id))
                        .put("lc", c.likes.size()).put("uo", String.valueOf(c.vip)));
            return Backend.array(rows);
        });
        Backend.on("cities/comments/create_comment.php", r -> {
            Message m = messages.get(r.num("message_id"));
            String text = r.get("comment_text").trim();
            // A comment needs a visible parent message and non-blank text.
            if (m == null || !visible(m) || text.isEmpty()) return "[]";
            Comment c = new Comment();
            c.id = Backend.nextId();
            c.message = m.id;
            c.uid = r.user().id;
            c.text = text;
            c.vip = r.num("vip_status");
            c.dt = Backend.now();
            comments.put(c.id, c);
            return Backend.one(new Row().put("result", "1").put("comment_id", String.valueOf(c.id)));
        });
        Backend.on("cities/comments/like_comment.php", r -> {
            Comment c = comments.get(r.num("comment_id"));
            return Backend.done(c != null && c.likes.add(r.user().id));
        });
        Backend.on("cities/comments/unlike_comment.php", r -> {
            Comment c = comments.get(r.num("comment_id"));
            return Backend.done(c != null && c.likes.remove(r.user().id));
        });
        // The author of the comment or of its message may delete it.
        Backend.on("cities/comments/delete_comment.php", r -> {
            Comment c = comments.get(r.num("comment_id"));
            String me = r.user().id;
            // The messages.get lookup cannot return null here, because messages are only ever
            // flagged as deleted and never removed.
            if (c == null || c.deleted || !(c.uid.equals(me) || messages.get(c.message).uid.equals(me))) return "[]";
            c.deleted = true;
            return Backend.done(true);
        });
        Backend.on("cities/comments/report_comment.php", r -> {
            Comment c = comments.get(r.num("comment_id"));
            return Backend.done(c != null && c.reports.add(r.user().id));
        });
    }

    /**
     * Each gid is 10001 plus the current list size, so the 40 entries receive 10001 (Kazan)
     * through 10040 (Tula) when the list starts empty.
     */
    static void seed() {
        Object[][] seed = {{"Kazan", 55.7963, 49.1088}, {"Moscow", 55.7558, 37.6173}, {"Saint Petersburg", 59.9386, 30.3141},
                {"Nizhny Novgorod", 56.3269, 44.0059}, {"Yekaterinburg", 56.8389, 60.6057}, {"Novosibirsk", 55.0084, 82.9357},
                {"Samara", 53.1959, 50.1002}, {"Ufa", 54.7388, 55.9721}, {"Chelyabinsk", 55.1644, 61.4368}, {"Omsk", 54.9885, 73.3242},
                {"Rostov-on-Don", 47.2357, 39.7015}, {"Krasnoyarsk", 56.0153, 92.8932}, {"Voronezh", 51.672, 39.1843}, {"Perm", 58.0105, 56.2502},
                {"Volgograd", 48.708, 44.5133}, {"Krasnodar", 45.0355, 38.9753}, {"Saratov", 51.5336, 46.0343}, {"Tyumen", 57.153, 65.5343},
                {"Tolyatti", 53.5303, 49.3461}, {"Izhevsk", 56.8527, 53.2115}, {"Barnaul", 53.3548, 83.7698}, {"Ulyanovsk", 54.3142, 48.4031},
                {"Irkutsk", 52.287, 104.305}, {"Khabarovsk", 48.4802, 135.0719}, {"Yaroslavl", 57.6261, 39.8845}, {"Vladivostok", 43.1155, 131.8855},
                {"Makhachkala", 42.9849, 47.5047}, {"Tomsk", 56.4846, 84.9476}, {"Orenburg", 51.7682, 55.097}, {"Kemerovo", 55.3547, 86.0873},
                {"Novokuznetsk", 53.7865, 87.1552}, {"Ryazan", 54.6269, 39.6916}, {"Naberezhnye Chelny", 55.7436, 52.3958}, {"Astrakhan", 46.3479, 48.0336},
                {"Penza", 53.1959, 45.0183}, {"Kirov", 58.6036, 49.668}, {"Lipetsk", 52.6088, 39.5992}, {"Cheboksary", 56.1439, 47.2489},
                {"Kaliningrad", 54.7104, 20.4522}, {"Tula", 54.1931, 37.6173}};
        for (Object[] s : seed) {
            City c = new City();
            c.gid = 10001 + cities.size();
            c.name = (String) s[0];
            // The coordinates are autoboxed Doubles inside the Object array, so these casts unbox
            // them.
            c.lat = (Double) s[1];
            c.lon = (Double) s[2];
            cities.add(c);
        }
        // This creates user 1000001 and names it, then posts one standard-board (vip 0) message at
        // the Kazan coordinates with BASE as its media server.
        Backend.user("1000001").name = "Seer";
        add("1000001", 55.7963, 49.1088, "Welcome to the Kazan board!", 0, Backend.BASE);
    }

    /**
     * Shared by create_message and seed. It does no checks of its own, so callers must reject
     * empty text first.
     */
    static Message add(String uid, double lat, double lon, String text, int vip, String srv) {
        Message m = new Message();
        m.id = Backend.nextId();
        m.uid = uid;
        m.lat = lat;
        m.lon = lon;
        m.text = text;
        m.vip = vip;
        m.srv = srv;
        m.dt = Backend.now();
        messages.put(m.id, m);
        return m;
    }

    static String image(Req r, String size) {
        // For example, "1001_2.jpg" gives id "1001". A non-numeric id becomes "0", which names no
        // message, because nextId starts at 1001.
        Message m = messages.get(Integer.valueOf(r.fileId().matches("\\d+") ? r.fileId() : "0"));
        if (m == null || r.file == null) return Backend.result(false);
        // A second upload of the same size replaces the earlier bytes.
        Backend.files.put("images/messages/" + size + "/" + m.id + ".jpg", r.file);
        return Backend.result(true);
    }

    /** Messages with reports from 3 users are hidden. */
    static boolean visible(Message m) {
        // The reports field is a set, so three distinct users are needed to hide a message. The
        // comments helper applies the same limit to comments.
        return !m.deleted && m.reports.size() < 3;
    }

    /**
     * The result is in ascending id order and leaves out deleted comments and comments with three
     * or more reports. It is used both for the comment list and for the cc and rc counts.
     */
    static List<Comment> comments(int message) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) if (c.message == message && !c.deleted && c.reports.size() < 3) list.add(c);
        return list;
    }

    static long meters(City c, double lat, double lon) {
        // Backend.km is a haversine with 12742 km as Earth's diameter. For example, 0.01° of
        // latitude gives about 1.112 km, which rounds to 1112 metres.
        return Math.round(Backend.km(lat, lon, c.lat, c.lon) * 1000);
    }

    /**
     * On equal distances the earlier city in seed order is kept. The result is null when no cities
     * are loaded.
     */
    static City nearest(double lat, double lon) {
        City best = null;
        for (City c : cities) if (best == null || meters(c, lat, lon) < meters(best, lat, lon)) best = c;
        return best;
    }

    /**
     * The counts are added to the caller's array, which must have at least 3 slots and is not
     * reset. Slot 0 counts messages, slot 1 counts comments, and slot 2 counts the likes on both.
     * Only deleted items are left out; reported ones still count.
     */
    static void stats(String id, int[] s) {
        for (Message m : messages.values())
            if (!m.deleted && m.uid.equals(id)) {
                s[0]++;
                s[2] += m.likes.size();
            }
        for (Comment c : comments.values())
            if (!c.deleted && c.uid.equals(id)) {
                s[1]++;
                s[2] += c.likes.size();
            }
    }
}
