/*
 * Carries a notice message tagged "JLPCircleBusinessMessage" with a title, a reason and a nested
 * ExtraMessage holding an order id and a try type. For JSON, Gson turns the nested object into a
 * string, which is stored as a string value under "extra". The byte[] constructor therefore reads
 * it with optString and parses it again with Gson. For Parcel transport, ExtraMessage is itself
 * Parcelable and is written after the two strings, so the read order must match the write order.
 */
package com.cylelix.jiaenterfaces.chat.custommsg;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "JLPCircleBusinessMessage", flag = 19)
public class JlpNoticeMessage extends MessageContent {
    private String title;
    private String reason;
    private ExtraMessage extra;

    public static final Creator<JlpNoticeMessage> CREATOR = new Creator<JlpNoticeMessage>() {
        @Override
        public JlpNoticeMessage createFromParcel(Parcel parcel) {
            return new JlpNoticeMessage(parcel);
        }

        @Override
        public JlpNoticeMessage[] newArray(int i) {
            return new JlpNoticeMessage[i];
        }
    };

    public JlpNoticeMessage() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public ExtraMessage getExtra() {
        return extra;
    }

    public void setExtra(ExtraMessage extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("title", title);
            jsonObj.put("reason", reason);
            // extra is stored as a string containing JSON, not as a nested object. A null extra
            // becomes the text "null".
            jsonObj.put("extra", new Gson().toJson(extra));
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

    public JlpNoticeMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            this.title = jsonObject.optString("title");
            this.reason = jsonObject.optString("reason");
            // A missing "extra" key gives "", and the stored text "null" means no object. In both
            // cases Gson returns null, so extra ends up null.
            this.extra = new Gson().fromJson(jsonObject.optString("extra"), ExtraMessage.class);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    public JlpNoticeMessage(Parcel parcel) {
        this.title = ParcelUtils.readFromParcel(parcel);
        this.reason = ParcelUtils.readFromParcel(parcel);
        // The title, the reason and then the Parcelable ExtraMessage are read in the order
        // writeToParcel uses.
        this.extra = ParcelUtils.readFromParcel(parcel, ExtraMessage.class);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, title);
        ParcelUtils.writeToParcel(parcel, reason);
        // extra goes last, after the two strings, matching the Parcel constructor.
        ParcelUtils.writeToParcel(parcel, extra);
    }

    public static Creator<JlpNoticeMessage> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds the order id and try type for a notice. It parcels the two strings as orderId then
     * goodsTryType, and its constructor reads them back in that order.
     */
    public static class ExtraMessage implements Parcelable {
        private String orderId;
        private String goodsTryType;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getGoodsTryType() {
            return goodsTryType;
        }

        public void setGoodsTryType(String goodsTryType) {
            this.goodsTryType = goodsTryType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.orderId);
            dest.writeString(this.goodsTryType);
        }

        /**
         * Only reached through CREATOR when a parcel is unpacked.
         */
        protected ExtraMessage(Parcel in) {
            this.orderId = in.readString();
            this.goodsTryType = in.readString();
        }

        /**
         * Used by ParcelUtils when it reads the extra field of the enclosing message.
         */
        public static final Parcelable.Creator<ExtraMessage> CREATOR = new Parcelable.Creator<ExtraMessage>() {
            @Override
            public ExtraMessage createFromParcel(Parcel source) {
                return new ExtraMessage(source);
            }

            @Override
            public ExtraMessage[] newArray(int size) {
                return new ExtraMessage[size];
            }
        };
    }
}
