/*
 * Carries a friend request as a custom IM message tagged "GINNewFriendMessage" with four string
 * fields. The fields travel two ways. encode and the byte[] constructor turn them into UTF-8 JSON
 * and back. writeToParcel and the Parcel constructor, reached through CREATOR, move them through a
 * Parcel. Each pair must keep the same keys and the same field order to round-trip.
 */
package com.cylelix.jiaenterfaces.chat.custommsg;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "GINNewFriendMessage", flag = 19)
public class FriendApplyMessage extends MessageContent {
    private String friendId;
    private String friendName;
    private String instruction;
    private String extra;

    /**
     * Required by Parcelable; rebuilds a message through the Parcel constructor.
     */
    public static final Creator<FriendApplyMessage> CREATOR = new Creator<FriendApplyMessage>() {
        @Override
        public FriendApplyMessage createFromParcel(Parcel parcel) {
            return new FriendApplyMessage(parcel);
        }

        @Override
        public FriendApplyMessage[] newArray(int i) {
            return new FriendApplyMessage[i];
        }
    };

    /**
     * Lets a sender create an empty message and fill it through the setters before encoding.
     */
    public FriendApplyMessage() {
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public static Creator<FriendApplyMessage> getCREATOR() {
        return CREATOR;
    }

    @Override
    public byte[] encode() {
        // Writes all four fields under the keys that the byte[] constructor reads back.
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("extra", extra);
            jsonObj.put("friendId", friendId);
            jsonObj.put("friendName", friendName);
            jsonObj.put("instruction", instruction);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            // UTF-8 matches the charset used for decoding. If the conversion fails, the method
            // falls through to an empty array.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new byte[0];

    }

    /**
     * Decodes the bytes produced by encode.
     */
    public FriendApplyMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString yields "" for a missing key, so an absent field becomes empty rather than
            // null. If the JSON cannot be parsed, all four fields stay null.
            this.extra = jsonObject.optString("extra");
            this.friendId = jsonObject.optString("friendId");
            this.friendName = jsonObject.optString("friendName");
            this.instruction = jsonObject.optString("instruction");
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    public FriendApplyMessage(Parcel parcel) {
        // The read order must mirror writeToParcel exactly: extra, friendId, friendName,
        // instruction.
        this.extra = ParcelUtils.readFromParcel(parcel);
        this.friendId = ParcelUtils.readFromParcel(parcel);
        this.friendName = ParcelUtils.readFromParcel(parcel);
        this.instruction = ParcelUtils.readFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, this.extra);
        ParcelUtils.writeToParcel(parcel, this.friendId);
        ParcelUtils.writeToParcel(parcel, this.friendName);
        ParcelUtils.writeToParcel(parcel, this.instruction);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
