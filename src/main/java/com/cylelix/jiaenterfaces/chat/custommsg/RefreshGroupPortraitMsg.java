/*
 * Carries a room id together with a group portrait, a group name and an extra string as a chat
 * message. encode and the byte[] constructor convert the four string fields to and from UTF-8 JSON
 * for the messaging library. writeToParcel, the Parcel constructor and CREATOR move the same
 * fields between Android components through the library's ParcelUtils helpers.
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

/**
 * Flag 0 differs from the share message's 3. In the library's flag scheme, 0 means the message is
 * neither stored nor counted as unread.
 */
@MessageTag(value = "JUpdateGroupInfoMessage", flag = 0)
public class RefreshGroupPortraitMsg extends MessageContent {

    private String extra;
    private String roomId;
    private String groupPortail;
    private String groupName;


    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getGroupPortail() {
        return groupPortail;
    }

    public void setGroupPortail(String groupPortail) {
        this.groupPortail = groupPortail;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Static accessor that returns the same CREATOR instance declared at the end of the class.
     */
    public static Parcelable.Creator<RefreshGroupPortraitMsg> getCREATOR() {
        return CREATOR;
    }

    @Override
    public byte[] encode() {
        // put drops a null field from the JSON, so after decoding on the other side it reads as an
        // empty string rather than null.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("extra", extra);
            jsonObj.put("roomId", roomId);
            jsonObj.put("groupPortail", groupPortail);
            jsonObj.put("groupName", groupName);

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

    public RefreshGroupPortraitMsg(byte[] data) {
        JSONObject jsonObj = null;

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        // Malformed JSON makes the constructor throw before any assignment, leaving every field
        // null. Missing keys become empty strings through optString.
        try {
            jsonObj = new JSONObject(jsonStr);
            extra = jsonObj.optString("extra");
            roomId = jsonObj.optString("roomId");
            groupPortail = jsonObj.optString("groupPortail");
            groupName = jsonObj.optString("groupName");

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }


    public RefreshGroupPortraitMsg() {
    }

    /**
     * Reads in the same order writeToParcel writes: extra, roomId, groupPortail, groupName.
     * Changing one order without the other swaps the values.
     */
    public RefreshGroupPortraitMsg(Parcel in) {
        extra = ParcelUtils.readFromParcel(in);
        roomId = ParcelUtils.readFromParcel(in);
        groupPortail = ParcelUtils.readFromParcel(in);
        groupName = ParcelUtils.readFromParcel(in);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, roomId);
        ParcelUtils.writeToParcel(dest, groupPortail);
        ParcelUtils.writeToParcel(dest, groupName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RefreshGroupPortraitMsg> CREATOR = new Parcelable.Creator<RefreshGroupPortraitMsg>() {

        @Override
        public RefreshGroupPortraitMsg createFromParcel(Parcel source) {
            return new RefreshGroupPortraitMsg(source);
        }

        @Override
        public RefreshGroupPortraitMsg[] newArray(int size) {
            return new RefreshGroupPortraitMsg[size];
        }
    };

}
