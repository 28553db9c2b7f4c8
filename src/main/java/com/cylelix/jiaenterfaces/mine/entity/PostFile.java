/*
 * Carries a file reference as several strings (name, path, url, src, thumbnail, local path) plus a
 * width and a height, and can be passed between Android components as a Parcelable. writeToParcel
 * flattens the fields in a fixed order. The Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PostFile implements Parcelable {
    private String name;
    private String path;
    private String url;
    private String src;
    private String thumbnail;
    private String localPath;
    /**
     * Width and height stay 0 until set, and nothing here checks them.
     */
    private int width;
    private int height;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public PostFile() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: six strings, then width, then height.
     * Moving or adding a field on one side only shifts every later value.
     */
    protected PostFile(Parcel in) {
        name = in.readString();
        path = in.readString();
        url = in.readString();
        src = in.readString();
        thumbnail = in.readString();
        localPath = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(url);
        dest.writeString(src);
        dest.writeString(thumbnail);
        dest.writeString(localPath);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning no flags, because no field here is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild PostFile objects, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<PostFile> CREATOR = new Creator<PostFile>() {
        @Override
        public PostFile createFromParcel(Parcel in) {
            return new PostFile(in);
        }

        @Override
        public PostFile[] newArray(int size) {
            return new PostFile[size];
        }
    };
}
