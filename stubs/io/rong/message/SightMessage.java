// Stand-in for the RongCloud IM SDK: a short video message.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bytes are the only way to build one here; in the SDK this is a MediaMessageContent with an
 * obtain(uri, duration) factory, and it also carries size, thumbnail and media url.
 */
@MessageTag(value = "RC:SightMsg", flag = 3)
public class SightMessage extends MessageContent {
    private String name;
    private Uri localPath;
    private int duration;

    public SightMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            name = json.optString("name", null);
            localPath = MessageJson.uri(json, "localPath");
            duration = json.optInt("duration");
        } catch (JSONException e) {
            // unreadable data leaves the fields empty
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        MessageJson.put(json, "name", name);
        MessageJson.put(json, "localPath", localPath);
        MessageJson.put(json, "duration", duration);
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getName() {
        return name;
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public int getDuration() {
        return duration;
    }

    public static final Creator<SightMessage> CREATOR = new Creator<SightMessage>() {
        @Override
        public SightMessage createFromParcel(Parcel in) {
            return new SightMessage(in.createByteArray());
        }

        @Override
        public SightMessage[] newArray(int size) {
            return new SightMessage[size];
        }
    };
}
