/*
 * Holds a contact card as a custom chat message: the friend's id, display name, signature line and
 * avatar URL, plus an extra string. encode and the byte[] constructor convert it to and from a
 * UTF-8 JSON payload and must share key names. writeToParcel and the Parcel constructor copy it
 * through a Parcel and must share field order.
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
 * 名片信息
 */
@MessageTag(value = CustomMessageType.EF_MESSAGE_CONTACTS,flag = 19)
public class ContactMessage extends MessageContent {
    private String extra;
    /**
     * 用户名
     */
    private String friendId;
    /**
     * 显示的昵称
     */
    private String friendName;

    /**
     * 个性签名
     */
    private String instruction;

    /**
     * The avatar address, which the provider passes to the header image loader.
     */
    private String imgUrl;

    /**
     * Fields stay null until set. The sender fills friendId so that a tap on the receiving side
     * can open that friend.
     */
    public ContactMessage(){
    }

    public String getExtra() {
        return extra;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    @Override
    public byte[] encode() {
        // Keys equal the field names. A null field is dropped by put, so the receiver sees an
        // empty string for it.
        JSONObject jsonObject=new JSONObject();

        try {
            jsonObject.put("extra", extra);
            jsonObject.put("friendId", friendId);
            jsonObject.put("friendName", friendName);
            jsonObject.put("instruction", instruction);
            jsonObject.put("imgUrl", imgUrl);
        } catch (JSONException e) {
            // A failed put is only logged, and encoding carries on with whatever was already
            // added.
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new byte[0];
    }

    public ContactMessage(byte[] data){
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // If the text is not valid JSON this throws before any field is set, and all fields stay
        // null; a missing key becomes an empty string.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            extra = jsonObject.optString("extra");
            friendId = jsonObject.optString("friendId");
            friendName = jsonObject.optString("friendName");
            instruction = jsonObject.optString("instruction");
            imgUrl = jsonObject.optString("imgUrl");
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    /**
     * Reads in the order writeToParcel writes: extra, friendId, friendName, instruction, imgUrl.
     * Changing one side without the other shifts every later field.
     */
    public ContactMessage(Parcel in) {
        extra = ParcelUtils.readFromParcel(in);
        friendId = ParcelUtils.readFromParcel(in);
        friendName = ParcelUtils.readFromParcel(in);
        instruction = ParcelUtils.readFromParcel(in);
        imgUrl = ParcelUtils.readFromParcel(in);
    }

    /**
     * Android uses this to rebuild the message from a Parcel.
     */
    public static final Parcelable.Creator<ContactMessage> CREATOR = new Parcelable.Creator<ContactMessage>() {
        @Override
        public ContactMessage createFromParcel(Parcel in) {
            return new ContactMessage(in);
        }

        @Override
        public ContactMessage[] newArray(int size) {
            return new ContactMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, friendId);
        ParcelUtils.writeToParcel(dest, friendName);
        ParcelUtils.writeToParcel(dest, instruction);
        ParcelUtils.writeToParcel(dest, imgUrl);
    }

    public static Parcelable.Creator<ContactMessage> getCREATOR() {
        return CREATOR;
    }

    /**
     * Nothing special is written into the Parcel, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
