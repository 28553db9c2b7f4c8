/*
 * Carries a family-member invitation as a custom IM message tagged "GINInvitionMessage". It holds
 * five strings: the inviting friend's id and name, the family name, a link URL and extra data.
 * encode and the byte[] constructor convert them to UTF-8 JSON and back. writeToParcel and the
 * Parcel constructor, reached through CREATOR, move them through a Parcel. Each pair must use the
 * same keys and the same field order, or fields land in the wrong place.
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

@MessageTag(value = "GINInvitionMessage", flag = 19)
public class InviteFamilyMemberMessage extends MessageContent {
    private String friendId;
    private String friendName;
    private String familyName;
    private String linkUrl;
    private String extra;

    /**
     * Parcelable factory; createFromParcel delegates to the Parcel constructor, and newArray sizes
     * a typed array.
     */
    public static final Creator<InviteFamilyMemberMessage> CREATOR = new Creator<InviteFamilyMemberMessage>() {
        @Override
        public InviteFamilyMemberMessage createFromParcel(Parcel parcel) {
            return new InviteFamilyMemberMessage(parcel);
        }

        @Override
        public InviteFamilyMemberMessage[] newArray(int i) {
            return new InviteFamilyMemberMessage[i];
        }
    };

    /**
     * Allows building an empty invitation and setting its fields one by one before it is encoded.
     */
    public InviteFamilyMemberMessage() {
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

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public static Creator<InviteFamilyMemberMessage> getCREATOR() {
        return CREATOR;
    }

    @Override
    public byte[] encode() {
        // All five fields are written under keys that the byte[] constructor reads with the same
        // spelling.
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("extra", extra);
            jsonObj.put("friendId", friendId);
            jsonObj.put("friendName", friendName);
            jsonObj.put("familyName", familyName);
            jsonObj.put("linkUrl", linkUrl);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            // The UTF-8 bytes are the wire payload. An empty array is returned only if the
            // conversion throws.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new byte[0];

    }

    /**
     * Rebuilds an invitation from the bytes produced by encode.
     */
    public InviteFamilyMemberMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Missing keys become "" through optString. A payload that is not valid JSON leaves
            // every field null instead.
            this.extra = jsonObject.optString("extra");
            this.friendId = jsonObject.optString("friendId");
            this.friendName = jsonObject.optString("friendName");
            this.familyName = jsonObject.optString("familyName");
            this.linkUrl = jsonObject.optString("linkUrl");
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    public InviteFamilyMemberMessage(Parcel parcel) {
        // Reads fields in the same order writeToParcel writes them: extra, friendId, friendName,
        // familyName, linkUrl. Adding a field means adding it at the same position in both
        // methods.
        this.extra = ParcelUtils.readFromParcel(parcel);
        this.friendId = ParcelUtils.readFromParcel(parcel);
        this.friendName = ParcelUtils.readFromParcel(parcel);
        this.familyName = ParcelUtils.readFromParcel(parcel);
        this.linkUrl = ParcelUtils.readFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, this.extra);
        ParcelUtils.writeToParcel(parcel, this.friendId);
        ParcelUtils.writeToParcel(parcel, this.friendName);
        ParcelUtils.writeToParcel(parcel, this.familyName);
        ParcelUtils.writeToParcel(parcel, this.linkUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
