/*
 * Holds a request to join a circle as a custom chat message of five strings, and converts it to
 * and from a UTF-8 JSON payload and an Android Parcel. encode and the byte[] constructor must
 * share key names, and writeToParcel and the Parcel constructor must share field order. Setters
 * fill an outgoing message before encode runs; getters read a message rebuilt by either
 * constructor.
 */
package com.cylelix.jiaenterfaces.chat.custommsg;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

//加入圈子申请消息
@MessageTag(value = CustomMessageType.EF_MESSAGE_CIRCLE_APPLY,flag = 19)
public class CircleApplyMessage extends MessageContent {
    private String extra;
    private String content;
    private String circleApplyId;
    private String applyUserName;
    private String circleName;

    /**
     * Every field starts null and stays null until its setter fills it.
     */
    public CircleApplyMessage(){
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCircleApplyId() {
        return circleApplyId;
    }

    public void setCircleApplyId(String circleApplyId) {
        this.circleApplyId = circleApplyId;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    @Override
    public byte[] encode() {
        // Each field is keyed by its own name, and put drops a null value instead of writing it,
        // so the receiver reads that key as an empty string.
        JSONObject jsonObject=new JSONObject();

        try {
            jsonObject.put("extra", extra);
            jsonObject.put("content", content);
            jsonObject.put("circleApplyId", circleApplyId);
            jsonObject.put("applyUserName", applyUserName);
            jsonObject.put("circleName", circleName);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            // The charset must match the UTF-8 that the byte[] constructor decodes with.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new byte[0];
    }

    public CircleApplyMessage(byte[] data){
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            // Invalid JSON throws here before any field is set, so every field stays null; a
            // missing key instead gives an empty string through optString.
            JSONObject jsonObject = new JSONObject(jsonStr);
            extra = jsonObject.optString("extra");
            content = jsonObject.optString("content");
            circleApplyId = jsonObject.optString("circleApplyId");
            applyUserName = jsonObject.optString("applyUserName");
            circleName = jsonObject.optString("circleName");
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, so a new field must sit at the
     * same position in both methods.
     */
    public CircleApplyMessage(Parcel in) {
        extra = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        circleApplyId = ParcelUtils.readFromParcel(in);
        applyUserName = ParcelUtils.readFromParcel(in);
        circleName = ParcelUtils.readFromParcel(in);
    }

    /**
     * Android calls this to rebuild the message from a Parcel, and it does so through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<CircleApplyMessage> CREATOR = new Parcelable.Creator<CircleApplyMessage>() {
        @Override
        public CircleApplyMessage createFromParcel(Parcel in) {
            return new CircleApplyMessage(in);
        }

        @Override
        public CircleApplyMessage[] newArray(int size) {
            return new CircleApplyMessage[size];
        }
    };

    /**
     * The order extra, content, circleApplyId, applyUserName, circleName is the order the Parcel
     * constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, circleApplyId);
        ParcelUtils.writeToParcel(dest, applyUserName);
        ParcelUtils.writeToParcel(dest, circleName);
    }

    public static Parcelable.Creator<CircleApplyMessage> getCREATOR() {
        return CREATOR;
    }

    /**
     * No file descriptors go into the Parcel, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
