/*
 * Holds a selectable tag group (id, name, member nicknames and a checked flag). It is Parcelable
 * so it can be put in an Intent or Bundle, and the Parcel constructor and writeToParcel must keep
 * the same field order.
 */
package com.cylelix.jiaenterfaces.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class TagGroup implements Parcelable {
    private String id;
    private String name;
    private List<String> nickNames;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getNickNames() {
        return nickNames;
    }

    public void setNickNames(List<String> nickNames) {
        this.nickNames = nickNames;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public TagGroup() {
    }

    protected TagGroup(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Pairs with writeStringList: a null list is written as null and comes back null, not
        // empty.
        nickNames = in.createStringArrayList();
        // checked travels as one byte written as 1 or 0, and any non-zero byte reads as true.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeStringList(nickNames);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this Parcelable factory by the field name CREATOR.
     */
    public static final Creator<TagGroup> CREATOR = new Creator<TagGroup>() {
        @Override
        public TagGroup createFromParcel(Parcel in) {
            return new TagGroup(in);
        }

        @Override
        public TagGroup[] newArray(int size) {
            return new TagGroup[size];
        }
    };
}
