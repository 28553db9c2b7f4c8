// Stand-in for the RongCloud IM SDK: the base of every message's content.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import java.util.ArrayList;
import java.util.List;

/**
 * A content encodes itself to bytes (JSON) and is rebuilt by its byte[] constructor. The built-in
 * contents parcel themselves as those bytes.
 */
public abstract class MessageContent implements Parcelable {
    private MentionedInfo mentionedInfo;

    public abstract byte[] encode();

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    /** The words searchMessages matches against; none unless the content has text. */
    public List<String> getSearchableWord() {
        return new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    /** The object name from the class's @MessageTag, or null for an untagged class. */
    public static String objectNameOf(Class<?> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    /** The @MessageTag flag of a class; untagged contents are kept and counted. */
    public static int flagOf(Class<?> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        return tag == null ? 3 : tag.flag();
    }
}
