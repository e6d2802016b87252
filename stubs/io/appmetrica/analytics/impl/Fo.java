// Stand-in for an AppMetrica SDK internal (io.appmetrica.analytics, not served under these names): combines two JSON objects into one.
package io.appmetrica.analytics.impl;

import org.json.JSONObject;

public interface Fo {
    JSONObject a(JSONObject first, JSONObject second);
}
