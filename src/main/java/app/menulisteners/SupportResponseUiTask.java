/*
 * Parses the tickets response on the UI thread and writes each ticket into the support screen's
 * fixed views. Index i of the JSON array fills the i-th title and description pair, up to the ten
 * pairs that exist.
 */
package app.menulisteners;

import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import tat.example.ildar.seer.menu.SupportResponseCallback;
import tat.example.ildar.seer.menu.Support_Activity;

/**
 * Fills the support screen's title/content pairs on the UI thread from the loaded tickets: the
 * question as title, then "Done: " and the answer, or the thanks text while no answer has come.
 */
public final class SupportResponseUiTask implements Runnable {
    public final SupportResponseCallback callback;
    public final String responseData;

    public SupportResponseUiTask(SupportResponseCallback callback, String responseData) {
        this.callback = callback;
        this.responseData = responseData;
    }

    @Override
    public final void run() {
        Support_Activity a = callback.loader.outerActivity();
        TextView[] titles = {a.itemView1, a.itemView2, a.itemView3, a.itemView4, a.itemView5,
                a.itemView6, a.itemView7, a.itemView8, a.itemView9, a.itemView10};
        TextView[] contents = {a.itemDescription1, a.itemDescription2, a.itemDescription3, a.itemDescription4, a.itemDescription5,
                a.itemDescription6, a.itemDescription7, a.itemDescription8, a.itemDescription9, a.itemDescription10};
        try {
            JSONArray tickets = new JSONArray(new JSONTokener(responseData));
            // Both bounds matter: with 12 tickets only the first 10 are shown, and with 3 tickets
            // pairs 4 to 10 keep whatever text they had.
            for (int i = 0; i < tickets.length() && i < titles.length; i++) {
                JSONObject ticket = tickets.getJSONObject(i);
                titles[i].setText(ticket.getString("qs"));
                String answer = ticket.getString("an");
                // An answer equal to emptyText means no reply yet, so headerText is shown; any
                // other answer, for example "ok", shows as labelPrefix followed by "ok".
                contents[i].setText(answer.equals(a.emptyText) ? a.headerText : a.labelPrefix + answer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
