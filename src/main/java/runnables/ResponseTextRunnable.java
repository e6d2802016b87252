package runnables;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.listeners.DeferredListTask;
import app.listeners.DispatchRunnable;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.ResponseTextCallback;

/**
 * Kind 2: draws the nearby-markers answer of a ResponseTextCallback (UI thread). Each row becomes a
 * marker titled "tt" whose tag is the row itself (Main_Activity.onMarkerClick reads "id" and "tp").
 */
public final class ResponseTextRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final String data;

    public ResponseTextRunnable(Object target, int kind, String data) {
        this.target = target;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void run() {
        // Any other kind does nothing, and busy is then left as it was.
        if (kind != 2) {
            return;
        }
        Main_Activity activity = ((ResponseTextCallback) target).holder.activity;
        // The request is over whatever the answer holds, so the next reload may start.
        activity.busy = false;
        try {
            // A body that is not a JSON array throws here, before the old markers are cleared, so
            // the map keeps its previous markers.
            JSONArray rows = new JSONArray(new JSONTokener(data));
            // The old markers go first (map.clear() and markers.clear()).
            new DispatchRunnable(0, activity).run();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                MarkerOptions options = new MarkerOptions();
                options.position(new LatLng(row.getDouble("lat"), row.getDouble("lon")));
                // A row without "lat", "lon" or "tt" throws and ends the loop; the rows before it
                // stay drawn and markersLoaded stays unchanged.
                options.title(row.getString("tt"));
                new DeferredListTask(activity, 0, options).run();
                // This relies on DeferredListTask having just appended the new marker to markers.
                // The tag is the whole row, which onMarkerClick reads.
                activity.markers.get(activity.markers.size() - 1).setTag(row);
            }
            // Reached only when every row was drawn.
            activity.markersLoaded = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
