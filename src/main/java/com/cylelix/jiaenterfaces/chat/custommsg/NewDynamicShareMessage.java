/*
 * Carries a shared dynamic post as a chat message payload. The ten fields are turned into UTF-8
 * JSON by encode and rebuilt by the byte[] constructor when the messaging library sends or
 * receives the message. They are also written to and read from a Parcel in a fixed order when the
 * object is passed between Android components. The provider class renders and opens the message
 * through the getters, and a sender fills it through the setters before sending.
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

/**
 * The tag value is the type name the message travels under, so sender and receiver must both
 * register this same string.
 */
@MessageTag(value = "JDynamicShareWebMessage", flag = 3)
public class NewDynamicShareMessage extends MessageContent {

    /**
     * Optional JSON text. When it is non-empty, the provider parses it with Gson into a full post
     * bean and ignores the separate fields below.
     */
    private String extra;//扩展字段
    private String title;
    private String url;
    private String imageUrl;
    private String videoUrl;
    private String source;
    private String dynamicId;//动态id
    private int businessType;
    private String businessId;
    private String creatorId;

    public NewDynamicShareMessage() {

    }

    @Override
    public byte[] encode() {
        // org.json drops a key whose value is null, so unset string fields are simply absent from
        // the output. businessType is a primitive and is always written.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("extra", extra);
            jsonObj.put("title", title);
            jsonObj.put("url", url);
            jsonObj.put("imageUrl", imageUrl);
            jsonObj.put("videoUrl", videoUrl);
            jsonObj.put("source", source);
            jsonObj.put("dynamicId", dynamicId);
            jsonObj.put("businessType", businessType);
            jsonObj.put("businessId", businessId);
            jsonObj.put("creatorId", creatorId);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    public NewDynamicShareMessage(byte[] data) {
        JSONObject jsonObj = null;

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        // If the text is not valid JSON, the JSONObject constructor throws before any field is
        // assigned, so all strings stay null and businessType stays 0. Otherwise optString returns
        // an empty string for a missing key, so a message encoded with a null title decodes with
        // title equal to "".
        try {
            jsonObj = new JSONObject(jsonStr);
            extra = jsonObj.optString("extra");
            title = jsonObj.optString("title");
            url = jsonObj.optString("url");
            imageUrl = jsonObj.optString("imageUrl");
            videoUrl = jsonObj.optString("videoUrl");
            source = jsonObj.optString("source");
            dynamicId = jsonObj.optString("dynamicId");
            // optInt yields 0 when the key is absent or not numeric.
            businessType = jsonObj.optInt("businessType");
            businessId = jsonObj.optString("businessId");
            creatorId = jsonObj.optString("creatorId");

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    /**
     * Write order must match the Parcel constructor exactly, because Parcel values are read by
     * position. businessType is the eighth value and is an int, unlike the strings around it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(extra);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeString(videoUrl);
        dest.writeString(source);
        dest.writeString(dynamicId);
        dest.writeInt(businessType);
        dest.writeString(businessId);
        dest.writeString(creatorId);
    }

    /**
     * Android uses this to recreate instances from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<NewDynamicShareMessage> CREATOR = new Creator<NewDynamicShareMessage>() {

        @Override
        public NewDynamicShareMessage createFromParcel(Parcel source) {
            return new NewDynamicShareMessage(source);
        }

        @Override
        public NewDynamicShareMessage[] newArray(int size) {
            return new NewDynamicShareMessage[size];
        }
    };

    public NewDynamicShareMessage(Parcel in) {
        extra = in.readString();
        title = in.readString();
        url = in.readString();
        imageUrl = in.readString();
        videoUrl = in.readString();
        source = in.readString();
        dynamicId = in.readString();
        businessType = in.readInt();
        businessId = in.readString();
        creatorId = in.readString();
    }


    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
