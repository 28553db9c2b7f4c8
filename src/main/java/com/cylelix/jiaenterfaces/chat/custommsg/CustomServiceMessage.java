/*
 * Serializes a four-field product card for the RongIM kit in two forms. encode and the byte[]
 * constructor use a UTF-8 JSON object, while writeToParcel and the Parcel constructor use an
 * Android Parcel for passing the card between components. The @MessageTag registers it under
 * CustomMessageType.EF_MESSAGE_CS with flag 3, the kit's value for messages that are stored and
 * counted as unread.
 */
package com.cylelix.jiaenterfaces.chat.custommsg;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

//客服商品信息消息
@MessageTag(value = CustomMessageType.EF_MESSAGE_CS, flag = 3)
public class CustomServiceMessage extends MessageContent {
    /**
     * Product card sent to customer service. title, content, url and remoteurl are the payload and
     * go through encode(), the byte[] constructor, the Parcel constructor and writeToParcel in the
     * same order. type (1 private chat, 2 customer service) and targetId only come from the web
     * page's JSON (read with Gson) to choose the conversation; they are not sent.
     */
    private String title;
    private String content;
    private String url;
    private String remoteurl;

    private int type;
    private String targetId;

    public CustomServiceMessage() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put with a null value drops the key, so an unset field is simply absent from
        // the JSON.
        try {
            jsonObject.put("title", title);
            jsonObject.put("content", content);
            jsonObject.put("url", url);
            jsonObject.put("remoteurl", remoteurl);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            // Every Java platform must support UTF-8, so the empty-array fallback below is not
            // reached in practice.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    public CustomServiceMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // When the text is not a JSON object, the exception is logged and all four fields stay
        // null.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString gives the empty string for a missing key: a card encoded with a null title
            // decodes with title "".
            title = jsonObject.optString("title");
            content = jsonObject.optString("content");
            url = jsonObject.optString("url");
            remoteurl = jsonObject.optString("remoteurl");
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    /**
     * A field added later needs its read here at the same position as its write in writeToParcel;
     * otherwise every later field shifts.
     */
    public CustomServiceMessage(Parcel in) {
        title = in.readString();
        content = in.readString();
        url = in.readString();
        remoteurl = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild the message from a Parcel.
     */
    public static final Parcelable.Creator<CustomServiceMessage> CREATOR = new Parcelable.Creator<CustomServiceMessage>() {
        @Override
        public CustomServiceMessage createFromParcel(Parcel in) {
            return new CustomServiceMessage(in);
        }

        @Override
        public CustomServiceMessage[] newArray(int size) {
            return new CustomServiceMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeString(remoteurl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemoteurl() {
        return remoteurl;
    }

    public void setRemoteurl(String remoteurl) {
        this.remoteurl = remoteurl;
    }

    public int getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }
}
