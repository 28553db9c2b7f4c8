// Stand-in for the RongCloud IM SDK: a file message (name, size, type, local path and remote url).
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends MessageContent directly, unlike the SDK, where FileMessage is a MediaMessageContent that
 * carries the local path and media url that sendMediaMessage uploads; encode also writes no extra
 * or sender user info, which the SDK's class includes.
 */
@MessageTag(value = "RC:FileMsg", flag = 3)
public class FileMessage extends MessageContent {
    private String name;
    private long size;
    private String type;
    private Uri localPath;
    private Uri fileUrl;

    /** Name and size are read from the file the uri points at. */
    public static FileMessage obtain(Uri localPath) {
        FileMessage message = new FileMessage();
        message.localPath = localPath;
        if (localPath != null && localPath.getPath() != null) {
            File file = new File(localPath.getPath());
            message.name = file.getName();
            message.size = file.length();
        }
        return message;
    }

    public FileMessage() {
    }

    public FileMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            name = json.optString("name", null);
            size = json.optLong("size");
            type = json.optString("type", null);
            localPath = MessageJson.uri(json, "localPath");
            fileUrl = MessageJson.uri(json, "fileUrl");
        } catch (JSONException e) {
            // unreadable data leaves the fields empty
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        MessageJson.put(json, "name", name);
        MessageJson.put(json, "size", size);
        MessageJson.put(json, "type", type);
        MessageJson.put(json, "localPath", localPath);
        MessageJson.put(json, "fileUrl", fileUrl);
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public Uri getFileUrl() {
        return fileUrl;
    }

    @Override
    public List<String> getSearchableWord() {
        List<String> words = new ArrayList<>();
        if (name != null) {
            words.add(name);
        }
        return words;
    }

    public static final Creator<FileMessage> CREATOR = new Creator<FileMessage>() {
        @Override
        public FileMessage createFromParcel(Parcel in) {
            return new FileMessage(in.createByteArray());
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };
}
