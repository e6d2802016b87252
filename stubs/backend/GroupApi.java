/*
 * Stand-in for the app's backend server, part 4 of 4: groups/* (lists, info, followers, control, bans,
 * messages with media, comments, hashtags with map points) and feed/load_feed.php. See Backend.java.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import backend.Backend.Req;
import backend.Backend.Row;
import backend.Backend.User;

final class GroupApi {
    private GroupApi() {
    }

    static final class Group {
        int id, nextNumber, reposts;
        String name, about, owner, email = "", accId = "", type = "0";
        boolean showAdmin = true, deleted;
        /** Follower -> follow number (the followers list's paging cursor). */
        final Map<String, Integer> followers = new LinkedHashMap<>();
        final Set<String> banned = new HashSet<>(), reports = new HashSet<>();

        /** Number of published messages. */
        int mc() {
            int n = 0;
            for (Message m : messages.values()) if (m.group == id && visible(m)) n++;
            return n;
        }
    }

    static final class Message {
        int id, group, theme, count, views, reposts;
        String uid, text = "", srv, videos = "", blur = "";
        boolean admin, published, deleted;
        long dt;
        final Set<String> likes = new HashSet<>(), reports = new HashSet<>();
    }

    static final class Comment {
        int id, message;
        String uid, text;
        long dt;
        boolean deleted;
        final Set<String> likes = new HashSet<>(), reports = new HashSet<>();
    }

    static final class Hashtag {
        int id, group;
        String name;
        double lat, lon;
        boolean deleted;
    }

    static final Map<Integer, Group> groups = new TreeMap<>();
    static final Map<Integer, Message> messages = new TreeMap<>();
    static final Map<Integer, Comment> comments = new TreeMap<>();
    static final Map<Integer, Hashtag> hashtags = new TreeMap<>();
    static final Map<String, long[]> feedCursors = new HashMap<>();

    static void register() {
        Backend.on("groups/load_all_groups_list.php", r -> {
            User u = r.user();
            List<Group> list = find(r.get("search"), null);
            list.sort((a, b) -> a.mc() != b.mc() ? b.mc() - a.mc() : b.id - a.id);
            if (r.num("up_or_down") == 1) {
                int count = r.num("end_mes_count"), id = r.num("end_mes_id");
                list.removeIf(g -> g.mc() > count || g.mc() == count && g.id >= id);
            }
            return groupRows(list, 30, u);
        });
        Backend.on("groups/load_follow_groups_list.php", r -> {
            User u = r.user();
            List<Group> list = find(r.get("search"), g -> g.followers.containsKey(u.id));
            return groupRows(list, list.size(), u);
        });
        Backend.on("groups/load_my_groups_list.php", r -> {
            User u = r.user();
            List<Group> list = find(r.get("search"), g -> g.owner.equals(u.id));
            return groupRows(list, list.size(), u);
        });
        Backend.on("groups/load_group_info.php", r -> {
            User u = r.user();
            Group g = groups.get(r.num("group_id"));
            if (g == null) return "[]";
            return Backend.one(new Row().put("mynm", u.name).put("gn", g.name).put("gts", g.type).put("gvs", g.deleted ? "0" : "1")
                    .put("gd", g.about).put("ows", g.owner.equals(u.id) ? "1" : "0").put("sas", g.showAdmin ? "1" : "0")
                    .put("aui", g.owner).put("an", Backend.user(g.owner).name).put("uc", g.followers.size()).put("mc", g.mc())
                    .put("gae", g.email).put("gaai", g.accId));
        });
        Backend.on("groups/load_preview_followers.php", r -> {
            r.user();
            Group g = groups.get(r.num("group_id"));
            List<Row> rows = new ArrayList<>();
            if (g != null) for (String id : g.followers.keySet()) {
                if (rows.size() == 5) break;
                User f = Backend.user(id);
                rows.add(new Row().put("ava", f.avatar ? f.id : "").put("name", f.name));
            }
            return Backend.array(rows);
        });
        Backend.on("groups/load_followers_list.php", r -> {
            r.user();
            Group g = groups.get(r.num("group_id"));
            if (g == null) return "[]";
            int after = r.num("up_or_down") == 1 ? r.num("start_mes_id") : 0;
            List<Map.Entry<String, Integer>> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : g.followers.entrySet()) if (e.getValue() > after) list.add(e);
            List<Row> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> e : list.subList(0, Math.min(30, list.size()))) {
                User f = Backend.user(e.getKey());
                rows.add(new Row().put("id", f.id).put("name", f.name.isEmpty() ? f.id : f.name).put("number", e.getValue())
                        .put("uo", Backend.online(f) ? "1" : "0").put("rm", list.size() - Math.min(30, list.size())));
            }
            return Backend.array(rows);
        });
        Backend.on("groups/follow_group.php", r -> {
            Group g = groups.get(r.num("group_id"));
            String me = r.user().id;
            return Backend.done(g != null && !g.followers.containsKey(me) && g.followers.put(me, ++g.nextNumber) == null);
        });
        Backend.on("groups/unfollow_group.php", r -> {
            Group g = groups.get(r.num("group_id"));
            return Backend.done(g != null && g.followers.remove(r.user().id) != null);
        });
        Backend.on("groups/report_group.php", r -> {
            Group g = groups.get(r.num("group_id"));
            return Backend.done(g != null && g.reports.add(r.user().id));
        });
        Backend.on("groups/repost_group.php", r -> {
            Group g = groups.get(r.num("group_id"));
            r.user();
            if (g != null) g.reposts++;
            return Backend.done(g != null);
        });
        // Chosen by the stand-in (Group_Create_Activity): user_id, text_title, text_snippet, show_admin ("1"/"0"),
        // group_type ("1"/"0", given back as gts), admin_email, admin_accid. Answer: mes_id = the new group id.
        Backend.on("groups/control/create_group.php", r -> {
            String name = r.get("text_title").trim();
            if (name.isEmpty()) return "[]";
            Group g = addGroup(r.user().id, name, r.get("text_snippet"));
            g.showAdmin = !r.get("show_admin").equals("0");
            g.type = r.get("group_type").equals("1") ? "1" : "0";
            g.email = r.get("admin_email");
            g.accId = r.get("admin_accid");
            return Backend.one(new Row().put("mes_id", String.valueOf(g.id)).put("result", "1"));
        });
        Backend.on("groups/control/change_group.php", r -> {
            Group g = owned(r);
            String name = r.get("text_title").trim();
            if (g == null || name.isEmpty()) return "[]";
            g.name = name;
            g.about = r.get("text_snippet");
            g.showAdmin = !r.get("show_admin").equals("0");
            g.email = r.get("admin_email");
            g.accId = r.get("admin_accid");
            return Backend.done(true);
        });
        Backend.on("groups/control/delete_group.php", r -> {
            Group g = owned(r);
            if (g == null) return "[]";
            g.deleted = true;
            return Backend.done(true);
        });
        Backend.on("groups/control/upload_small_group_image.php", r -> groupImage(r, "small"));
        Backend.on("groups/control/upload_large_group_image.php", r -> groupImage(r, "large"));
        // The app sends the banned user's id as user_id (and no id of the caller).
        Backend.on("groups/control/ban_user.php", r -> {
            Group g = groups.get(r.num("group_id"));
            return Backend.done(g != null && g.banned.add(r.user().id));
        });
        Backend.on("groups/control/unban_user.php", r -> {
            Group g = groups.get(r.num("group_id"));
            return Backend.done(g != null && g.banned.remove(r.user().id));
        });
        Backend.on("groups/messages/load_messages.php", r -> {
            User u = r.user();
            int end = r.num("end_message");
            int before = r.num("up_or_down") == 1 && end > 0 ? end : Integer.MAX_VALUE;
            List<Message> list = new ArrayList<>();
            for (Message m : messages.values()) if (m.group == r.num("group_id") && visible(m) && m.id < before) list.add(0, m);
            List<Row> rows = new ArrayList<>();
            for (Message m : list.subList(0, Math.min(40, list.size())))
                rows.add(message(m).put("cc", comments(m.id).size()).put("rc", m.reposts).put("as", m.admin ? "1" : "0")
                        .put("uo", Backend.online(Backend.user(m.uid)) ? "1" : "0").put("fz", frozen(m))
                        .put("rm", list.size() - Math.min(40, list.size())));
            return Backend.array(rows);
        });
        Backend.on("groups/messages/load_one_message.php", r -> {
            User u = r.user();
            Message m = messages.get(r.num("message_id"));
            if (m == null || !visible(m)) return "[]";
            Group g = groups.get(m.group);
            return Backend.one(message(m).put("rc", comments(m.id).size()).put("gi", String.valueOf(g.id)).put("aui", g.owner)
                    .put("ams", m.admin ? "1" : "0").put("gn", g.name).put("uo", m.likes.contains(u.id) ? "1" : "0")
                    .put("ubs", g.banned.contains(m.uid) ? 1 : 0).put("vc", m.views));
        });
        Backend.on("groups/messages/view_message.php", r -> {
            Message m = messages.get(r.num("message_id"));
            if (m != null) m.views++;
            return Backend.done(m != null);
        });
        Backend.on("groups/messages/like_message.php", r -> {
            Message m = messages.get(r.num("message_id"));
            return Backend.done(m != null && m.likes.add(r.user().id));
        });
        Backend.on("groups/messages/unlike_message.php", r -> {
            Message m = messages.get(r.num("message_id"));
            return Backend.done(m != null && m.likes.remove(r.user().id));
        });
        // Delete (author or group owner; also a draft) with the media this server holds, or with ms_status=1 remove the media only.
        Backend.on("groups/messages/delete_message.php", r -> {
            Message m = messages.get(r.num("message_id"));
            String me = r.user().id;
            if (m == null || m.deleted || !(m.uid.equals(me) || groups.get(m.group).owner.equals(me))) return "[]";
            removeMedia(m);
            if (!r.get("ms_status").equals("1")) m.deleted = true;
            return Backend.done(true);
        });
        Backend.on("groups/messages/report_message.php", r -> {
            Message m = messages.get(r.num("message_id"));
            return Backend.done(m != null && m.reports.add(r.user().id));
        });
        Backend.on("groups/messages/repost_message.php", r -> {
            Message m = messages.get(r.num("message_id"));
            r.user();
            if (m != null) m.reposts++;
            return Backend.done(m != null);
        });
        Backend.on("groups/messages/pre_create_message.php", r -> {
            User u = r.user();
            Group g = groups.get(r.num("group_id"));
            if (g == null || g.deleted) return "[]";
            Message m = new Message();
            m.id = Backend.nextId();
            m.group = g.id;
            m.uid = u.id;
            m.admin = r.get("admin_message").equals("1") && g.owner.equals(u.id);
            m.srv = r.get("media_server");
            messages.put(m.id, m);
            return Backend.one(new Row().put("mes_id", String.valueOf(m.id)));
        });
        // Publishes the draft; ubs != 0 when the author is banned in the group. Only followers and the owner post.
        Backend.on("groups/messages/create_message.php", r -> {
            User u = r.user();
            Message m = messages.get(r.num("message_id"));
            if (m == null || m.deleted || m.published || !m.uid.equals(u.id)) return Backend.one(new Row().put("result", "0").put("ubs", 0));
            Group g = groups.get(m.group);
            if (g.banned.contains(u.id)) return Backend.one(new Row().put("result", "0").put("ubs", 1));
            String text = r.get("text_message").trim();
            if (text.isEmpty() || g.deleted || !(g.followers.containsKey(u.id) || g.owner.equals(u.id)))
                return Backend.one(new Row().put("result", "0").put("ubs", 0));
            m.text = text;
            m.theme = r.num("theme_message");
            m.count = r.num("image_count");
            m.videos = r.get("video_status");
            m.dt = Backend.now();
            m.published = true;
            return Backend.one(new Row().put("result", "1").put("ubs", 0));
        });
        Backend.on("groups/messages/delete_content_message.php", r -> {
            Message m = messages.get(r.num("message_id"));
            if (m == null || !m.uid.equals(r.user().id)) return "[]";
            removeMedia(m);
            return Backend.done(true);
        });
        Backend.on("groups/messages/upload_small_message_image.php", r -> media(r, "images/groups/messages/small/", ".jpg"));
        Backend.on("groups/messages/upload_large_message_image.php", r -> media(r, "images/groups/messages/large/", ".jpg"));
        Backend.on("groups/messages/upload_message_video.php", r -> media(r, "videos/groups/messages/", ".mp4"));
        Backend.on("groups/comments/load_comments.php", r -> {
            User u = r.user();
            int after = r.num("up_or_down") == 1 ? r.num("end_comment_id") : 0;
            List<Comment> list = new ArrayList<>();
            for (Comment c : comments(r.num("message_id"))) if (c.id > after) list.add(c);
            List<Row> rows = new ArrayList<>();
            for (Comment c : list.subList(0, Math.min(30, list.size())))
                rows.add(new Row().put("rm", list.size() - Math.min(30, list.size())).put("ct", c.text).put("uid", c.uid)
                        .put("nm", Backend.user(c.uid).name).put("ns", Backend.now()).put("dt", c.dt).put("mid", String.valueOf(c.id))
                        .put("lc", c.likes.size()).put("uo", c.likes.contains(u.id) ? "1" : "0"));
            return Backend.array(rows);
        });
        Backend.on("groups/comments/create_comment.php", r -> {
            User u = r.user();
            Message m = messages.get(r.num("message_id"));
            String text = r.get("comment_text").trim();
            if (m == null || !visible(m) || text.isEmpty() || groups.get(m.group).banned.contains(u.id)) return "[]";
            Comment c = new Comment();
            c.id = Backend.nextId();
            c.message = m.id;
            c.uid = u.id;
            c.text = text;
            c.dt = Backend.now();
            comments.put(c.id, c);
            return Backend.one(new Row().put("result", "1").put("comment_id", String.valueOf(c.id)));
        });
        Backend.on("groups/comments/delete_comment.php", r -> {
            Comment c = comments.get(r.num("comment_id"));
            String me = r.user().id;
            if (c == null || c.deleted || !(c.uid.equals(me) || groups.get(messages.get(c.message).group).owner.equals(me))) return "[]";
            c.deleted = true;
            return Backend.done(true);
        });
        Backend.on("groups/comments/report_comment.php", r -> {
            Comment c = comments.get(r.num("comment_id"));
            return Backend.done(c != null && c.reports.add(r.user().id));
        });
        Backend.on("groups/comments/like_comment.php", r -> {
            Comment c = comments.get(r.num("comment_id"));
            return Backend.done(c != null && c.likes.add(r.user().id));
        });
        Backend.on("groups/comments/unlike_comment.php", r -> {
            Comment c = comments.get(r.num("comment_id"));
            return Backend.done(c != null && c.likes.remove(r.user().id));
        });
        // Tags without a map point are listed for the owner's management (control=1) and the composer (return_coor=0).
        Backend.on("groups/hashtags/load_hashtags.php", r -> {
            r.user();
            boolean all = r.num("control") == 1 || r.num("return_coor") == 0;
            List<Row> rows = new ArrayList<>();
            for (Hashtag h : hashtags.values())
                if (h.group == r.num("group_id") && !h.deleted && (all || h.lat != 0 || h.lon != 0))
                    rows.add(new Row().put("hi", String.valueOf(h.id)).put("hn", h.name).put("hlat", coordinate(h, h.lat)).put("hlon", coordinate(h, h.lon)));
            return Backend.array(rows);
        });
        Backend.on("groups/hashtags/set_hashtag_name.php", r -> {
            Group g = owned(r);
            String name = r.get("hashtag_name").trim();
            if (g == null || name.length() < 2) return "[]";
            for (Hashtag h : hashtags.values()) if (h.group == g.id && !h.deleted && h.name.equals(name)) return "[]";
            Hashtag h = addHashtag(g, name);
            return Backend.one(new Row().put("result", "1").put("hi", String.valueOf(h.id)));
        });
        Backend.on("groups/hashtags/change_hashtag_name.php", r -> {
            Hashtag h = ownedHashtag(r);
            String name = r.get("hashtag_name").trim();
            if (h == null || name.isEmpty()) return "[]";
            h.name = name;
            for (MapApi.Marker m : MapApi.markers.values()) if (m.hashtagId == h.id) m.hashtag = name;
            return Backend.done(true);
        });
        Backend.on("groups/hashtags/delete_hashtag.php", r -> {
            Hashtag h = ownedHashtag(r);
            if (h == null) return "[]";
            h.deleted = true;
            return Backend.done(true);
        });
        Backend.on("groups/hashtags/set_hashtag_coor.php", r -> {
            Hashtag h = ownedHashtag(r);
            if (h == null) return "[]";
            h.lat = r.dbl("hashtag_lat");
            h.lon = r.dbl("hashtag_lon");
            return Backend.done(true);
        });
        // A message that uses a tag with a map point puts a marker of pos_type (30 or 40) there.
        Backend.on("groups/hashtags/use_hashtag.php", r -> {
            User u = r.user();
            Hashtag h = hashtags.get(r.num("hashtag_id"));
            Message m = messages.get(r.num("message_id"));
            int type = r.num("pos_type");
            if (h == null || h.deleted || m == null || !m.uid.equals(u.id) || h.group != m.group || h.lat == 0 && h.lon == 0 || type != 30 && type != 40)
                return "[]";
            Group g = groups.get(h.group);
            MapApi.Marker k = MapApi.add(u.id, type, h.lat, h.lon, h.name, g.name);
            k.hashtagId = h.id;
            k.hashtag = h.name;
            k.groupId = g.id;
            k.messageId = m.id;
            return Backend.one(new Row().put("result", "1").put("pos_id", String.valueOf(k.id)));
        });
        // No paging cursor is sent: a request within 60 s after a full page of 60 continues after that page.
        Backend.on("feed/load_feed.php", r -> {
            User u = r.user();
            long[] cursor = feedCursors.get(u.id);
            long before = cursor != null && Backend.now() - cursor[1] < 60 ? cursor[0] : Integer.MAX_VALUE;
            List<Message> list = new ArrayList<>();
            Message shared = messages.get(r.num("repost_id"));
            for (Message m : messages.values())
                if (visible(m) && !groups.get(m.group).deleted && m.id < before && m != shared) list.add(0, m);
            if (shared != null && visible(shared) && before == Integer.MAX_VALUE) list.add(0, shared);
            List<Message> page = list.subList(0, Math.min(60, list.size()));
            if (page.size() == 60) feedCursors.put(u.id, new long[]{Collections.min(page, (a, b) -> a.id - b.id).id, Backend.now()});
            else feedCursors.remove(u.id);
            List<Row> rows = new ArrayList<>();
            for (Message m : page)
                rows.add(message(m).put("gi", String.valueOf(m.group)).put("gn", groups.get(m.group).name).put("cc", comments(m.id).size())
                        .put("rc", m.reposts).put("fz", frozen(m)));
            return Backend.array(rows);
        });
    }

    static void seed() {
        Group g = addGroup("1000001", "Seer news", "News of the Seer app: new features, road and city events, answers to questions.");
        Message m = new Message();
        m.id = Backend.nextId();
        m.group = g.id;
        m.uid = g.owner;
        m.admin = true;
        m.srv = Backend.BASE;
        m.text = "Welcome to Seer groups! Follow a group to post in it.";
        m.theme = 4;
        m.dt = Backend.now();
        m.published = true;
        messages.put(m.id, m);
        Hashtag h = addHashtag(g, "#Kazan_center");
        h.lat = 55.79631;
        h.lon = 49.10881;
    }

    static Group addGroup(String owner, String name, String about) {
        Group g = new Group();
        g.id = Backend.nextId();
        g.owner = owner;
        g.name = name;
        g.about = about;
        g.followers.put(owner, ++g.nextNumber);
        groups.put(g.id, g);
        return g;
    }

    static Hashtag addHashtag(Group g, String name) {
        Hashtag h = new Hashtag();
        h.id = Backend.nextId();
        h.group = g.id;
        h.name = name;
        hashtags.put(h.id, h);
        return h;
    }

    /** Keys common to load_messages, load_one_message and load_feed. */
    static Row message(Message m) {
        return new Row().put("ns", Backend.now()).put("dt", m.dt).put("nm", Backend.user(m.uid).name).put("ms", m.text).put("mt", m.theme)
                .put("mid", String.valueOf(m.id)).put("uid", m.uid).put("lc", m.likes.size()).put("is", m.count > 0 ? 1 : 0)
                .put("ic", m.count).put("srv", m.srv).put("bs", m.blur).put("vs", m.videos);
    }

    static String groupRows(List<Group> list, int size, User u) {
        List<Row> rows = new ArrayList<>();
        for (Group g : list.subList(0, Math.min(size, list.size())))
            rows.add(new Row().put("gi", String.valueOf(g.id)).put("gn", g.name).put("uc", g.followers.size()).put("mc", g.mc())
                    .put("rm", list.size() - Math.min(size, list.size())).put("as", g.banned.contains(u.id) ? "0" : "1"));
        return Backend.array(rows);
    }

    static List<Group> find(String search, java.util.function.Predicate<Group> filter) {
        String s = search.toLowerCase();
        List<Group> list = new ArrayList<>();
        for (Group g : groups.values())
            if (!g.deleted && (filter == null || filter.test(g)) && (g.name + " " + g.about).toLowerCase().contains(s)) list.add(g);
        return list;
    }

    static Group owned(Req r) {
        Group g = groups.get(r.num("group_id"));
        return g != null && !g.deleted && g.owner.equals(r.user().id) ? g : null;
    }

    static Hashtag ownedHashtag(Req r) {
        Hashtag h = hashtags.get(r.num("hashtag_id"));
        return h != null && !h.deleted && groups.get(h.group).owner.equals(r.user().id) ? h : null;
    }

    static String groupImage(Req r, String size) {
        Group g = groups.get(Integer.valueOf(r.fileId().matches("\\d+") ? r.fileId() : "0"));
        if (g == null || r.file == null) return Backend.result(false);
        Backend.files.put("images/groups/avatars/" + size + "/" + g.id + ".jpg", r.file);
        return Backend.result(true);
    }

    /** Stores "<mid>_<slot>.<ext>" as <folder><mid[0:3]>/<mid>_<slot><ext>. */
    static String media(Req r, String folder, String ext) {
        Message m = messages.get(Integer.valueOf(r.fileId().matches("\\d+") ? r.fileId() : "0"));
        if (m == null || m.deleted || r.file == null) return Backend.result(false);
        Backend.files.put(folder + Backend.shard(r.fileBase()) + ext, r.file);
        return Backend.result(true);
    }

    static void removeMedia(Message m) {
        String name = m.id + "_";
        Backend.files.keySet().removeIf(p -> p.contains("/groups/messages/") && p.substring(p.lastIndexOf('/') + 1).startsWith(name));
    }

    static boolean visible(Message m) {
        return m.published && !m.deleted;
    }

    static int frozen(Message m) {
        return m.reports.size() >= 3 ? 1 : 0;
    }

    static String coordinate(Hashtag h, double value) {
        return h.lat == 0 && h.lon == 0 ? "0" : String.valueOf(value);
    }

    static List<Comment> comments(int message) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) if (c.message == message && !c.deleted && c.reports.size() < 3) list.add(c);
        return list;
    }

    static void stats(String id, int[] s) {
        for (Message m : messages.values())
            if (visible(m) && m.uid.equals(id)) {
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
