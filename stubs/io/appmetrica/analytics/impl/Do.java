// Stand-in for an AppMetrica SDK internal (io.appmetrica.analytics, not served under these names): a(first, second) merges two JSON objects the same way as Co.a.
package io.appmetrica.analytics.impl;

import org.json.JSONObject;

public final class Do {
    private Do() {
    }

    public static JSONObject a(JSONObject first, JSONObject second) {
        return Co.a(first, second);
    }
}
