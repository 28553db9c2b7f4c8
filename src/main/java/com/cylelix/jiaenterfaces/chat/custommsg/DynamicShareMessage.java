/*
 * Carries a shared item as a custom chat message of fourteen strings: link and image addresses,
 * title, description, creator details, ids, a tag, a source type and the id of the group the
 * message was sent in. encode and the byte[] constructor move it into and out of a UTF-8 JSON
 * payload keyed by field name. writeToParcel and the Parcel constructor copy it through an Android
 * Parcel in one fixed order, using readString and writeString directly rather than ParcelUtils as
 * the other messages do. Setters fill an outgoing message before encode; getters read one rebuilt
 * by either path.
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

//动态分享消息
@MessageTag(value = CustomMessageType.EF_MESSAGE_INFO,flag = 3)
public class DynamicShareMessage extends MessageContent {
    /**
     * Passed through under the "extra" key; this class never interprets it.
     */
    private String extra;
    /**
     * Sent under the key "infomationUri", spelled as the field is, so the receiver must use that
     * same spelling.
     */
    private String infomationUri;
    private String infomationImageUri;
    private String infomationTitle;
    private String infomationDes;
    private String infomationCreater;
    private String id;
    private String resourceId;
    private String tag;
    private String link;
    private String infomationCreaterUserId;
    private String infomationCreaterUserName;
    /**
     * Kept as a string on both paths; nothing here parses it.
     */
    private String infomationSourceType;

    //发送消息所在群的ID
    private String familyId;



    @Override
    public byte[] encode() {
        // Fourteen keys, one per field, each named exactly as its field. The order of the puts
        // does not matter to JSON, but a null field is dropped by put and so decodes as an empty
        // string.
        JSONObject jsonObject=new JSONObject();

        try {
            jsonObject.put("extra", extra);
            jsonObject.put("infomationUri", infomationUri);
            jsonObject.put("infomationImageUri", infomationImageUri);
            jsonObject.put("infomationTitle", infomationTitle);
            jsonObject.put("infomationDes", infomationDes);
            jsonObject.put("infomationCreater", infomationCreater);
            jsonObject.put("id", id);
            jsonObject.put("resourceId", resourceId);
            jsonObject.put("tag", tag);
            jsonObject.put("infomationCreaterUserId", infomationCreaterUserId);
            jsonObject.put("infomationCreaterUserName", infomationCreaterUserName);
            jsonObject.put("infomationSourceType", infomationSourceType);
            jsonObject.put("link", link);
            jsonObject.put("familyId", familyId);

        } catch (JSONException e) {
            // The failure is only logged, and the puts made before the failing one stay in the
            // payload.
            Log.e("JSONException", e.getMessage());
        }

        try {
            // The byte[] constructor decodes with the same UTF-8 charset.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new byte[0];
    }

    /**
     * Rebuilds a received message from encode's bytes. Each key is read with optString, so a key
     * absent from the payload, such as familyId from a sender that never set it, becomes "" rather
     * than null.
     */
    public DynamicShareMessage(byte[] data){
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            // Invalid JSON throws here, before any field is assigned, leaving all fourteen fields
            // null.
            JSONObject jsonObject = new JSONObject(jsonStr);

            extra = jsonObject.optString("extra");
            infomationUri = jsonObject.optString("infomationUri");
            infomationImageUri = jsonObject.optString("infomationImageUri");
            infomationTitle = jsonObject.optString("infomationTitle");
            infomationDes = jsonObject.optString("infomationDes");
            infomationCreater = jsonObject.optString("infomationCreater");
            id = jsonObject.optString("id");
            resourceId = jsonObject.optString("resourceId");
            tag = jsonObject.optString("tag");
            infomationCreaterUserId = jsonObject.optString("infomationCreaterUserId");
            infomationCreaterUserName = jsonObject.optString("infomationCreaterUserName");
            infomationSourceType = jsonObject.optString("infomationSourceType");
            link = jsonObject.optString("link");
            familyId=jsonObject.optString("familyId");

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    /**
     * Fields stay null until their setters run.
     */
    public DynamicShareMessage(){

    }

    /**
     * Reads with readString in the exact order writeToParcel uses: link comes after
     * infomationSourceType, and familyId is last. A new field must go at the same place in both
     * methods, or every later field shifts by one.
     */
    public DynamicShareMessage(Parcel in) {
        extra = in.readString();
        infomationUri = in.readString();
        infomationImageUri = in.readString();
        infomationTitle = in.readString();
        infomationDes = in.readString();
        infomationCreater = in.readString();
        id = in.readString();
        resourceId = in.readString();
        tag = in.readString();
        infomationCreaterUserId = in.readString();
        infomationCreaterUserName = in.readString();
        infomationSourceType = in.readString();
        link = in.readString();
        familyId=in.readString();
    }

    /**
     * Writes in the order the fields are declared, except link, which follows
     * infomationSourceType; the Parcel constructor mirrors this order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(extra);
        out.writeString(infomationUri);
        out.writeString(infomationImageUri);
        out.writeString(infomationTitle);
        out.writeString(infomationDes);
        out.writeString(infomationCreater);
        out.writeString(id);
        out.writeString(resourceId);
        out.writeString(tag);
        out.writeString(infomationCreaterUserId);
        out.writeString(infomationCreaterUserName);
        out.writeString(infomationSourceType);
        out.writeString(link);
        out.writeString(familyId);
    }

    /**
     * Android uses this to rebuild the message from a Parcel through the Parcel constructor, and
     * to size arrays of it.
     */
    public static final Parcelable.Creator<DynamicShareMessage> CREATOR = new Parcelable.Creator<DynamicShareMessage>() {
        @Override
        public DynamicShareMessage createFromParcel(Parcel in) {
            return new DynamicShareMessage(in);
        }

        @Override
        public DynamicShareMessage[] newArray(int size) {
            return new DynamicShareMessage[size];
        }
    };

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getInfomationUri() {
        return infomationUri;
    }

    public void setInfomationUri(String infomationUri) {
        this.infomationUri = infomationUri;
    }

    public String getInfomationImageUri() {
        return infomationImageUri;
    }

    public void setInfomationImageUri(String infomationImageUri) {
        this.infomationImageUri = infomationImageUri;
    }

    public String getInfomationTitle() {
        return infomationTitle;
    }

    public void setInfomationTitle(String infomationTitle) {
        this.infomationTitle = infomationTitle;
    }

    public String getInfomationDes() {
        return infomationDes;
    }

    public void setInfomationDes(String infomationDes) {
        this.infomationDes = infomationDes;
    }

    public String getInfomationCreater() {
        return infomationCreater;
    }

    public void setInfomationCreater(String infomationCreater) {
        this.infomationCreater = infomationCreater;
    }

    public String getInfomationCreaterUserId() {
        return infomationCreaterUserId;
    }

    public void setInfomationCreaterUserId(String infomationCreaterUserId) {
        this.infomationCreaterUserId = infomationCreaterUserId;
    }

    public String getInfomationCreaterUserName() {
        return infomationCreaterUserName;
    }

    public void setInfomationCreaterUserName(String infomationCreaterUserName) {
        this.infomationCreaterUserName = infomationCreaterUserName;
    }

    public String getInfomationSourceType() {
        return infomationSourceType;
    }

    public void setInfomationSourceType(String infomationSourceType) {
        this.infomationSourceType = infomationSourceType;
    }

    /**
     * Plain accessors; id, resourceId and tag travel under JSON keys of the same names.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    /**
     * Returns the same CREATOR instance as the static field.
     */
    public static Parcelable.Creator<DynamicShareMessage> getCREATOR() {
        return CREATOR;
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
