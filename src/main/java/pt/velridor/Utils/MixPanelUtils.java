/*
 * Sends one Mixpanel event, first copying the given key and value pairs into a JSON object of
 * properties.
 */
package pt.velridor.Utils;

import android.app.Activity;
import android.util.Log;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MixPanelUtils {

    /**
     * One event property; the value goes to JSONObject.put as it is.
     */
    public static class MPPropertyEntry {
        final String key;
        final Object value;

        public MPPropertyEntry(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    public static void trackEvent(String event, List<MPPropertyEntry> properties, MixpanelAPI mixpanel, Activity activity) {
        JSONObject props = new JSONObject();
        try {
            // A failing put ends the loop and drops the entries after it, but the event is still
            // tracked with what was gathered.
            for (MPPropertyEntry entry : properties) {
                props.put(entry.key, entry.value);
            }
        } catch (JSONException e) {
            Log.e("MY_LOGS", "MixPanel properties: " + e.getMessage());
        }
        mixpanel.track(event, props);
    }
}
