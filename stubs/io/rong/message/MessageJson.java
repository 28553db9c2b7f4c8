// Stand-in for the RongCloud IM SDK: JSON helpers shared by the built-in message classes.
package io.rong.message;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

final class MessageJson {
    private MessageJson() {
    }

    static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value instanceof Uri ? value.toString() : value);
        } catch (JSONException e) {
            // put only throws for non-finite numbers
        }
    }

    static Uri uri(JSONObject json, String key) {
        String value = json.optString(key, null);
        return value == null ? null : Uri.parse(value);
    }
}
