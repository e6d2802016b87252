package tat.example.ildar.seer.cities;

import static tat.example.ildar.seer.TestSupport.me;
import static tat.example.ildar.seer.TestSupport.post;
import static tat.example.ildar.seer.TestSupport.upload;

import org.json.JSONArray;

/** City message board data on the stand-in backend (left by other users or earlier visits). */
final class Board {
    static final String OTHER = "3000042";
    static int places;

    /** A fresh spot, far from every other test's messages: {lat, lon}. */
    static String[] place() {
        // Each call moves half a degree north: 62.0, then 62.5, then 63.0. The counter is static,
        // so it keeps counting across tests in one JVM.
        return new String[]{String.valueOf(62.0 + 0.5 * places++), "35.0"};
    }

    static String message(String uid, String[] at, String text, String vip) throws Exception {
        // Radius "2" matches the radius the board holds for an unpaid user (see
        // radiusSnapsBackForAnUnpaidUser).
        return post("cities/messages/create_message.php", "user_id", uid, "lat", at[0], "lon", at[1], "radius", "2",
                "text_message", text, "vip_status", vip, "media_server", backend.Backend.BASE).getJSONObject(0).getString("mes_id");
    }

    /** Gives a message a photo the way the create screen does: small upload, then the image status. */
    static void photo(String uid, String mid) throws Exception {
        // The upload comes before the image status, in the same order the create screen uses.
        upload("cities/messages/upload_small_message_image.php", "image", mid + ".jpg", new byte[]{1, 2, 3});
        post("cities/messages/set_image_status.php", "user_id", uid, "message_id", mid, "vip_status", "0");
    }

    /** The message as the backend shows it to me now (empty when it is gone). */
    static JSONArray one(String mid) throws Exception {
        return post("cities/messages/load_one_message.php", "user_id", me(), "message_id", mid, "vip_status", "0");
    }

    /** The likes of a message (or comment of it) as the backend counts them; for waiting on a request the app sent. */
    static int likes(String path, String idField, String id, String key) throws Exception {
        // Only the first object is read. An empty answer throws JSONException, which Wait.until
        // turns into an immediate failure.
        return post(path, "user_id", me(), idField, id, "vip_status", "0").getJSONObject(0).getInt(key);
    }
}
